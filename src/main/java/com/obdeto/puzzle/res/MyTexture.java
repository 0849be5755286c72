/*
 * Holds one lazily created instance for the font and static fields for two particle regions;
 * loadTextures fills all three, and until it runs the getters return null.
 */
package com.obdeto.puzzle.res;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

/**
 * 字体和粒子纹理，只有一个实例，在加载打包纹理之前创建
 */
public class MyTexture {

	/** 管理器实例 **/
	private static MyTexture myTexture;

	/** 星星粒子 **/
	private static TextureRegion star;

	/** 蓝色小球粒子 **/
	private static TextureRegion blueBall;

	/** 文字字体 **/
	public Font mFont;

	public static MyTexture getTexture() {
		if (myTexture == null)
			myTexture = new MyTexture();
		return myTexture;
	}

	/** 创建字体和粒子纹理 **/
	public void loadTextures(Context mContext) {
		// Bold default typeface at size 24, antialiased and white, drawn into its own 256 by 256
		// texture.
		mFont = new Font(new Texture(256, 256), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24, true, Color.WHITE);
		Texture particleTexture = new Texture(64, 32);
		// The base path is static and also applies to any later createFromAsset call; the two
		// images are placed side by side at x 0 and x 32 in one 64 by 32 texture.
		TextureRegionFactory.setAssetBasePath("gfx/");
		star = TextureRegionFactory.createFromAsset(particleTexture, mContext, "star.png", 0, 0);
		blueBall = TextureRegionFactory.createFromAsset(particleTexture, mContext, "blue_ball.png", 32, 0);
	}

	public Font getmFont() {
		return mFont;
	}

	public static TextureRegion getStar() {
		return star;
	}

	public static TextureRegion getBlueBall() {
		return blueBall;
	}
}
