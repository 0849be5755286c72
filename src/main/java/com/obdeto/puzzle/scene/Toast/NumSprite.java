/*
 * Draws an integer as a row of digit sprites, one NumUtil per digit, laid out left to right with a
 * fixed gap. The first digit's width is used for every digit, so all positions assume equal-width
 * tiles. update sets each tile from the value and adds digits on the right when the value needs
 * more of them. The row never shrinks, so spare leading positions show 0, e.g. three digits
 * showing 5 read 005.
 */
package com.obdeto.puzzle.scene.Toast;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;

public class NumSprite {
	/**
	 * Width of one digit, read from the first sprite; it is 0 until the first NumUtil exists.
	 */
	private float perWidth;
	private float mWidth;
	private IEntity mParent;
	private List<NumUtil> mNumUtilList;
	private int mDigit;
	private float mGap;
	private String mPackerTiledTextureRegionIndexStr;
	
		/**
		 * digit must be at least 1, because init and all the getters read element 0 of the list.
		 */
		public NumSprite(float x,float y,int digit,float gap,String pPackerTiledTextureRegionIndexStr){
			this.mPackerTiledTextureRegionIndexStr = pPackerTiledTextureRegionIndexStr;
			this.mDigit = digit;
			this.mGap = gap;
			this.init(x, y, digit,gap, pPackerTiledTextureRegionIndexStr);
		}
		
		public NumSprite(float x,float y,float gap,String pPackerTiledTextureRegionIndexStr){
			this(x, y, 1, gap, pPackerTiledTextureRegionIndexStr);
		}
		
		private void init(float x,float y,int digit,float gap,String pPackerTiledTextureRegionIndexStr){
			this.mNumUtilList = new ArrayList<NumUtil>();
			for(int i=0;i<digit;i++){
				// perWidth is still 0 when i is 0, which does no harm because that term is
				// multiplied by 0; from i = 1 on it holds the real width.
				NumUtil mNumUtil = new NumUtil((i*(this.perWidth+gap))+x, y, pPackerTiledTextureRegionIndexStr);
				this.mNumUtilList.add(mNumUtil);
				// 第一位创建后即可得到单个数字宽度，供后续各位定位
				if(i==0)
					this.perWidth = this.getPerWidth();
			}
			this.perWidth = this.getPerWidth();
			// Example: 3 digits 20 px wide with a gap of 2 give 3*20 + 2*2 = 64.
			this.mWidth = this.perWidth*digit+(digit-1)*gap;
		}
		
		public void update(int value){
			long begin = System.currentTimeMillis();
			// Adds one digit per pass and recurses until the value fits. With one digit and value
			// 123, the first pass adds a second sprite, the recursive call adds a third, and the
			// last call sets the tiles to 1, 2, 3.
			if(value >= this.power10(this.mDigit)){
				
				float lastX = this.mNumUtilList.get(this.mNumUtilList.size()-1).getX()+this.mGap;
				float newX = lastX+this.perWidth;
				float y = this.mNumUtilList.get(0).getY();
				String mPackerTiledTextureRegionIndexStr = this.mPackerTiledTextureRegionIndexStr;
				NumUtil mNumUtil = new NumUtil(newX, y, mPackerTiledTextureRegionIndexStr);
				if(this.mParent != null)
					mNumUtil.attachToEntity(this.mParent);
				this.mNumUtilList.add(mNumUtil);
				
				for(int i=0;i<this.mNumUtilList.size();i++){
					// i counts from the right: the sprite at size-1-i shows (value / 10^i) % 10.
					this.mNumUtilList.get(this.mNumUtilList.size()-1-i).update((value/(this.power10(i)!=0?this.power10(i):1))%10);
				}
				this.mDigit++;
				this.update(value);
				this.mWidth = this.mDigit*this.perWidth+this.mGap*(this.mDigit-1);
			}else{
				for(int i=0;i<this.mNumUtilList.size();i++){
					this.mNumUtilList.get(this.mNumUtilList.size()-1-i).update((value/(this.power10(i)!=0?this.power10(i):1))%10);
				}
			}
			long end = System.currentTimeMillis();
		}
		private int power10(int time){
			int resule =1;
			for(int i=0;i<time;i++){
				resule*=10;
			}
			return resule;
		}
		public void attachToEntity(IEntity pEntity){
			this.mParent = pEntity;
			for(int i=0;i<this.mNumUtilList.size();i++){
				this.mNumUtilList.get(i).attachToEntity(this.mParent);
			}
		}
		public void detachFromEntity(IEntity pEntity){
			for(int i=0;i<this.mNumUtilList.size();i++){
				this.mNumUtilList.get(i).detachFromEntity(pEntity);
			}
		}
		public void setVisible(boolean pVisible){
			for(int i=0;i<this.mNumUtilList.size();i++){
				this.mNumUtilList.get(i).setVisible(pVisible);
			}
		}
		public void setPosition(float pX,float pY){
			for(int i=0;i<this.mNumUtilList.size();i++){
				this.mNumUtilList.get(i).setPosition(pX+i*(this.mGap+this.perWidth), pY);
			}
		}
		public void setGap(float pGap){
			this.mGap = pGap;
			this.mWidth = this.mDigit*this.perWidth+this.mGap*(this.mDigit-1);
			this.setPosition(getX(), getY());
		}
		public float getX(){
			return this.mNumUtilList.get(0).getX();
		}
		public float getY(){
			return this.mNumUtilList.get(0).getY();
		}
		public float getPerWidth(){
			return this.mNumUtilList.get(0).getWidth();
		}
		public float getWidth(){
			return this.mWidth;
		}
		public float getHeight(){
			return this.mNumUtilList.get(0).getHeight();
		}
		public float getGap(){
			return this.mGap;
		}
}
