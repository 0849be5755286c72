/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric.
 */
package org.anddev.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
