/*
 * Sets up and starts the game's single AndEngine activity: an 800 by 800 reference area in
 * portrait, an engine capped at 55 frames per second, and textures, sounds and texture regions
 * loaded before the menu scene opens. It also starts the payment SDK on create and releases it on
 * destroy, and reports pause and resume to Umeng analytics.
 */
package com.obdeto.puzzle;

import android.os.Bundle;
import android.util.DisplayMetrics;

import cn.wimipay.sdk.WimiPaySdk;

import com.obdeto.engine.activity.SingleScreenActivity;
import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.puzzle.res.MyTexture;
import com.obdeto.puzzle.res.SoundManager;
import com.obdeto.puzzle.res.regions.Regions;
import com.obdeto.puzzle.scene.MenuScene;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.options.EngineOptions;

public class MainActivity extends SingleScreenActivity{
	@Override
	protected float getDesiredWidth() {
		return PullzeConstant.REFERENCE_WIDTH;
	}

	@Override
	protected float getDesiredHeight() {
		return PullzeConstant.REFERENCE_HEIGHT;
	}

	@Override
	protected int getRatioMode() {
		return RATIO_KEEP_HEIGHT;
	}

	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.PORTRAIT;
	}

	@Override
	protected void onInit() {
		
	}

	@Override
	public void onLoadComplete() {
		// AndEngine calls this after onLoadResources, so the menu scene can use the textures and
		// sounds already loaded.
		startScene(new MenuScene());
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// This is paired with the MobclickAgent.onResume call below so Umeng can time each
		// session.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	
	
	@Override
	public void onLoadResources() {
		MyTexture.getTexture().loadTextures(this);
		// SoundManager takes mEngine, so this must run after onLoadEngine has created the engine.
		SoundManager.getSound().loadSound(mEngine, this);
		TextureResources.loadTexturesFromAssets(this, getTextureManager(), Regions.ALL_XML);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 DisplayMetrics dm = new DisplayMetrics();
		 WimiPaySdk.init(this);
		 UmengUpdateAgent.update(this);
		 MobclickAgent.onError(this);
		 // This fills dm with the display size, which is used only by the two log lines below.
		 this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		 System.out.println("heigth : "+dm.heightPixels);
		 System.out.println("width : "+dm.widthPixels);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This releases the payment SDK that onCreate started.
		WimiPaySdk.onDestroy();
	}

	@Override
	public Engine onLoadEngine() {
		// The second argument caps the engine at 55 frames per second.
		return new LimitedFPSEngine(onCreateEngineOptions(),55);
	}
}
