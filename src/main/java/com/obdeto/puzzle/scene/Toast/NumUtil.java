/*
 * Wraps one tiled PackerSprite that shows a single digit, starting at tile 0; update uses the
 * given value directly as the tile index, and the other methods pass through to the sprite.
 */
package com.obdeto.puzzle.scene.Toast;

import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.IEntity;

public class NumUtil {
	
	private PackerSprite num;
	
	public NumUtil(float x,float y,String pPackerTiledTextureRegionIndexStr){
		this.init(x,y,pPackerTiledTextureRegionIndexStr);
	}
	
	private void init(float x,float y,String pPackerTiledTextureRegionIndexStr){
		this.num = new PackerSprite(x, y, pPackerTiledTextureRegionIndexStr);
		this.num.setCurrentTileIndex(0);
	}
	
	public void update(int value){
		this.num.setCurrentTileIndex(value);
	}
	public void attachToEntity(IEntity pEntity){
		// The sprite is created with no parent, so it is not drawn until this adds it to a parent
		// entity.
		pEntity.attachChild(this.num);
	}
	public void setVisible(boolean pVisible){
		this.num.setVisible(pVisible);
	}
	public void detachFromEntity(IEntity pEntity){
		pEntity.detachChild(this.num);
	}
	public float getX(){
		return this.num.getX();
	}
	public float getY(){
		return this.num.getY();
	}
	public void setPosition(float pX,float pY){
		this.num.setPosition(pX, pY);
	}
	public float getWidth(){
		return this.num.getWidth();
	}
	public float getHeight(){
		return this.num.getHeight();
	}
	public boolean hasParent(){
		return this.num.getParent() != null;
	}
	public IEntity getParent(){
		return this.num.getParent();
	}
}
