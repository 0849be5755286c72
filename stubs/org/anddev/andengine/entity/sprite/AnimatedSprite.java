/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: animate() steps
 * through the tiles with the frames' seconds, once or in a loop.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends TiledSprite {
	private long mFrameDuration;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationSeconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop) {
		this.mFrameDuration = pFrameDurationEach;
		this.mLoop = pLoop;
		this.mAnimationSeconds = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
		return this;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(this.mAnimationRunning) {
			this.mAnimationSeconds += pSecondsElapsed;
			final int tileCount = this.getTextureRegion().getTileCount();
			int frame = (int) (this.mAnimationSeconds * 1000 / this.mFrameDuration);
			if(frame >= tileCount && !this.mLoop) {
				frame = tileCount - 1;
				this.mAnimationRunning = false;
			}
			this.setCurrentTileIndex(frame % tileCount);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
