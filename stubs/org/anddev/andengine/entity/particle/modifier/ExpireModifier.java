/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it holds its
 * values.
 */
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	private final float[] mValues;

	public ExpireModifier(final float pMinLifeTime, final float pMaxLifeTime) {
		this.mValues = new float[] {pMinLifeTime, pMaxLifeTime};
	}
}
