package com.obdeto.engine.entity.sprite;

import com.obdeto.engine.resources.texture.TextureResources;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

/**
 * A sprite on a packer region, named as in the packer XMLs, one tile in size.
 */
public class PackerSprite extends AnimatedSprite {

	public PackerSprite(float pX, float pY, String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY, TextureResources.getPackerRegion(pPackerTiledTextureRegionIndexStr));
	}

	public float getLeftX() {
		return getX();
	}

	public float getRightX() {
		return getX() + getWidth();
	}

	public float getBottomY() {
		return getY() + getHeight();
	}

	public float getCentreX() {
		return getX() + getWidth() / 2;
	}

	public float getCentreY() {
		return getY() + getHeight() / 2;
	}

	public void setCentrePosition(float pCentreX, float pCentreY) {
		setPosition(pCentreX - getWidth() / 2, pCentreY - getHeight() / 2);
	}

	public void setCentrePositionX(float pCentreX) {
		setPosition(pCentreX - getWidth() / 2, getY());
	}

	public void setCentrePositionY(float pCentreY) {
		setPosition(getX(), pCentreY - getHeight() / 2);
	}

	public void setLeftPositionX(float pLeftX) {
		setPosition(pLeftX, getY());
	}

	public void setRightPositionX(float pRightX) {
		setPosition(pRightX - getWidth(), getY());
	}

	/**
	 * Every tile of a packer region has the region's tile size, so the sprite keeps its size
	 * whether or not it follows the region's size.
	 */
	public void setFollowTextureRegionSize(boolean pFollowTextureRegionSize) {
	}
}
