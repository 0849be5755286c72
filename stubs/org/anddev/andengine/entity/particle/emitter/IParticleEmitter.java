package org.anddev.andengine.entity.particle.emitter;

/**
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric.
 */
public interface IParticleEmitter {
}
