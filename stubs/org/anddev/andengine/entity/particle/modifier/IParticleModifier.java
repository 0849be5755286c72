package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric.
 */
public interface IParticleModifier extends IParticleInitializer {
}
