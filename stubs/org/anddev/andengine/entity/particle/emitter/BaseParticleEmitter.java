/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: an emitter
 * holds its centre.
 */
package org.anddev.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter implements IParticleEmitter {
	private float mCenterX;
	private float mCenterY;

	protected BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
