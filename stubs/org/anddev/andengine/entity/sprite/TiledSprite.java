/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: one tile in
 * size, it holds the index of the tile it shows.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TiledSprite extends RectangularShape {
	private final TiledTextureRegion mTextureRegion;
	private int mCurrentTileIndex;

	public TiledSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
		this.mTextureRegion = pTiledTextureRegion;
	}

	public TiledTextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		if(pTileIndex < 0 || pTileIndex >= this.mTextureRegion.getTileCount()) {
			throw new IllegalArgumentException("tile " + pTileIndex + " of " + this.mTextureRegion.getTileCount());
		}
		this.mCurrentTileIndex = pTileIndex;
	}
}
