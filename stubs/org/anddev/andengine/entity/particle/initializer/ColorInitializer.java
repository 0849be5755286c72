/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it holds its
 * values.
 */
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer implements IParticleInitializer {
	private final float[] mValues;

	public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
		this.mValues = new float[] {pRed, pGreen, pBlue};
	}
}
