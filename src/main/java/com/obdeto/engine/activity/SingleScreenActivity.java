package com.obdeto.engine.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;

/**
 * A full-screen game on one camera, sized from the desired size and the display.
 */
public abstract class SingleScreenActivity extends ObdeToActivity {

	/** Ratio mode that keeps the desired height; the width follows the display's aspect. */
	protected static final int RATIO_KEEP_HEIGHT = 2;

	protected abstract float getDesiredWidth();

	protected abstract float getDesiredHeight();

	protected abstract int getRatioMode();

	protected abstract EngineOptions.ScreenOrientation getScreenOrientation();

	protected abstract void onInit();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onInit();
	}

	protected EngineOptions onCreateEngineOptions() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float width = getDesiredWidth();
		float height = getDesiredHeight();
		if (getRatioMode() == RATIO_KEEP_HEIGHT) {
			width = height * dm.widthPixels / dm.heightPixels;
		}
		return new EngineOptions(true, getScreenOrientation(), new Camera(0, 0, width, height));
	}

	@Override
	public Engine onLoadEngine() {
		return new Engine(onCreateEngineOptions());
	}
}
