/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it holds the
 * rectangle's size around its centre.
 */
package org.anddev.andengine.entity.particle.emitter;

public class RectangleOutlineParticleEmitter extends BaseParticleEmitter {
	private final float mWidth;
	private final float mHeight;

	public RectangleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
		super(pCenterX, pCenterY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}
