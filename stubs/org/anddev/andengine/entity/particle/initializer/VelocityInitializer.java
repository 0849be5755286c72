/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it holds its
 * values.
 */
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer implements IParticleInitializer {
	private final float[] mValues;

	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		this.mValues = new float[] {pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY};
	}
}
