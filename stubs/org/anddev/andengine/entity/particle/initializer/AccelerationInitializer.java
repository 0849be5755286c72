/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it holds its
 * values.
 */
package org.anddev.andengine.entity.particle.initializer;

public class AccelerationInitializer implements IParticleInitializer {
	private final float[] mValues;

	public AccelerationInitializer(final float pAcceleration) {
		this.mValues = new float[] {pAcceleration};
	}
}
