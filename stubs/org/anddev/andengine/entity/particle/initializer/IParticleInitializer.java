package org.anddev.andengine.entity.particle.initializer;

/**
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric.
 */
public interface IParticleInitializer {
}
