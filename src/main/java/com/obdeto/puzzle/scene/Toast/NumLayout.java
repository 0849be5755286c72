package com.obdeto.puzzle.scene.Toast;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class NumLayout extends ViewGroupEntity {

	public NumLayout(float pX, float pY,int number,boolean isFollowSize,String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY);
		PackerSprite[] psNumbers = initLevelNumber(number,pPackerTiledTextureRegionIndexStr,isFollowSize);
		setLocation(psNumbers);
	}
	
	/**
	 * 根据数字初始化各位数字精灵
	 * @param number 要显示的数字
	 * @param numReg 数字纹理名
	 * @param isFollowSize 是否跟随纹理区域大小
	 * @return 各位数字精灵
	 */
	private PackerSprite[] initLevelNumber(int number,String numReg,boolean isFollowSize) {
		//得到数字的位数
		int numLen = (int) (checkDegree(number)[0]);
		//有几位就创建长度为几的精灵数组
		PackerSprite[] psNumber = new PackerSprite[numLen];
		//每一位上对应一个数字
		int[] Numbers = new int[numLen];
		//取到该数字显示的字符串
		String strNum = String.valueOf(number); 
		for (int i = 0; i < numLen; i++) {
			//得到每一位上的数字
			Numbers[i] = Integer.valueOf(strNum.substring(i, i+1)); 
			//将精灵加到精灵数组中
			psNumber[i] = new PackerSprite(-100,-100,numReg); 
			//设置是否跟随纹理区域大小
			psNumber[i].setFollowTextureRegionSize(isFollowSize);
			//设置帧
			psNumber[i].setCurrentTileIndex(Numbers[i]); 
		}
		return psNumber;
	}
	
	/**
	 * 设置各位数字的位置
	 * @param numbers 各位数字精灵
	 */
	private void setLocation(PackerSprite[] numbers){
		for(int i=0;i<numbers.length;i++){
			numbers[i].setPosition(0+i*numbers[i].getWidth(), 0);
			this.attachChild(numbers[i]);
		}
	}
	
	/**
	 * 计算出数字是几位数
	 * @param level 数字
	 * @return 一个长度为二的float数组，第一个元素为位数
	 */
	private float[] checkDegree(int level) {
		//创建一个存储位数的数组
		float[] f_degree = new float[2];
		//临时的数字
		int i=level;
		//是几位数
		int j=1;
		//如果大于9，进入循环找出这是一个几位数
		while( i/10!=0 ){
			//将i/10并继续与10作比较
			i=i/10;
			//位数加一
			j++;
		}
		//将位数放入位数数组中
		f_degree[0]=j;
		//在这里就不考虑位数的位置了，所以为0
		f_degree[1]=0;
		return f_degree;
	}
}
