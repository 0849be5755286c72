package com.obdeto.engine.entity.scene;

import android.content.Intent;
import android.view.KeyEvent;

import com.obdeto.engine.activity.ObdeToActivity;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A screen of the game, in camera coordinates: (0, 0) is its top-left corner and it is as large
 * as the camera. Its buttons take touches wherever they stand in its tree.
 */
public class SingleScreenScene extends Scene {

	private ObdeToActivity mActivity;

	private PackerSprite mBackground;

	public ObdeToActivity getActivity() {
		return mActivity;
	}

	public void setActivity(ObdeToActivity pActivity) {
		mActivity = pActivity;
	}

	public void onCreate(SceneBundle pBundle) {
	}

	public void onDestroy() {
	}

	/** Called when the scene is on top again: it runs again if a dialog had stopped it. */
	public void onResume() {
		startGameScene();
	}

	public void onPause() {
	}

	/** The back key finishes the scene. */
	public boolean onKeyUp(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

	public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
	}

	public void startScene(SingleScreenScene pScene) {
		mActivity.startScene(pScene);
	}

	public void startScene(SingleScreenScene pScene, SceneBundle pBundle) {
		mActivity.startScene(pScene, pBundle);
	}

	public void finish() {
		mActivity.finishScene(this);
	}

	/** Stops this scene's updates: its timers, modifiers and moving sprites stand still. */
	public void stopGameScene() {
		setIgnoreUpdate(true);
	}

	public void startGameScene() {
		setIgnoreUpdate(false);
	}

	/** The sprite lies behind all of the scene's children. */
	public void setBackground(PackerSprite pBackground) {
		mBackground = pBackground;
	}

	public float getScreenWidth() {
		return mActivity.getEngine().getCamera().getWidth();
	}

	public float getScreenHeight() {
		return mActivity.getEngine().getCamera().getHeight();
	}

	public float getLeftX() {
		return getX();
	}

	public float getRightX() {
		return getX() + getScreenWidth();
	}

	public float getBottomY() {
		return getY() + getScreenHeight();
	}

	public float getBottomX() {
		return getX();
	}

	public float getCentreX() {
		return getX() + getScreenWidth() / 2;
	}

	public float getCentreY() {
		return getY() + getScreenHeight() / 2;
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return dispatchTouch(this, pSceneTouchEvent);
	}

	/** Top-most first: the visible buttons whose area holds the point, until one takes it. */
	private static boolean dispatchTouch(IEntity pEntity, TouchEvent pTouchEvent) {
		for (int i = pEntity.getChildCount() - 1; i >= 0; i--) {
			if (i >= pEntity.getChildCount()) {
				continue;
			}
			IEntity child = pEntity.getChild(i);
			if (!child.isVisible()) {
				continue;
			}
			if (dispatchTouch(child, pTouchEvent)) {
				return true;
			}
			if (child instanceof ButtonEntity) {
				ButtonEntity button = (ButtonEntity) child;
				if (button.contains(pTouchEvent.getX(), pTouchEvent.getY())) {
					float[] local = button.convertSceneToLocalCoordinates(pTouchEvent.getX(), pTouchEvent.getY());
					if (button.onAreaTouched(pTouchEvent, local[0], local[1])) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
