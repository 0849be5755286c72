/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it holds its
 * values.
 */
package org.anddev.andengine.entity.particle.initializer;

public class RotationInitializer implements IParticleInitializer {
	private final float[] mValues;

	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
		this.mValues = new float[] {pMinRotation, pMaxRotation};
	}
}
