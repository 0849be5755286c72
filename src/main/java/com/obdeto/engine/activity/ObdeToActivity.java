/*
 * Keeps the scenes in one list, with the top scene last, and changes that list only inside
 * runnables posted to a main-looper handler, so each start or finish and its lifecycle calls
 * happen there in posting order. After each change, showScenes re-attaches the visible scenes to
 * the single root scene built in onLoadScene, so that method must run before any scene is started.
 * The root passes touches to the top scene, and the back key is swallowed on press and offered to
 * the top scene on release.
 */
package com.obdeto.engine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Holds the stack of scenes. The top scene takes the touches, the keys, the activity results and
 * the activity's pause and resume; a DialogScene leaves the scenes beneath it showing. Scenes are
 * started and finished on the main thread, in call order, whichever thread asks.
 */
public abstract class ObdeToActivity extends BaseGameActivity {

	/**
	 * Ordered bottom to top, with the last element as the top scene; it is changed only by the
	 * runnables posted from startScene and finishScene.
	 */
	private final ArrayList<SingleScreenScene> mScenes = new ArrayList<SingleScreenScene>();

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private Scene mRootScene;

	@Override
	public Scene onLoadScene() {
		// The root holds only what showScenes attaches; its touch handler sends each touch to the
		// top scene alone, so scenes beneath a dialog get none, and an empty stack returns false.
		mRootScene = new Scene() {
			@Override
			public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
				SingleScreenScene top = getTopScene();
				return top != null && top.onSceneTouchEvent(pSceneTouchEvent);
			}
		};
		return mRootScene;
	}

	public SingleScreenScene getTopScene() {
		return mScenes.isEmpty() ? null : mScenes.get(mScenes.size() - 1);
	}

	public void startScene(SingleScreenScene pScene) {
		startScene(pScene, new SceneBundle());
	}

	public void startScene(final SingleScreenScene pScene, final SceneBundle pBundle) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// The covered scene is read before the add; the new scene gets onCreate before the
				// covered one gets onPause, and both happen before it is attached.
				SingleScreenScene covered = getTopScene();
				mScenes.add(pScene);
				pScene.setActivity(ObdeToActivity.this);
				pScene.onCreate(pBundle);
				if (covered != null) {
					covered.onPause();
				}
				showScenes();
			}
		});
	}

	/** Takes the scene off the stack wherever it stands; a scene already gone is left alone. */
	public void finishScene(final SingleScreenScene pScene) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// The index shows whether the removed scene was the top: after the remove, index
				// equals the size only for the last element. With [A, B, C], finishing C gives
				// index 2 and size 2, so B resumes; finishing B gives index 1 and size 2, so
				// nothing resumes.
				int index = mScenes.indexOf(pScene);
				if (index < 0) {
					return;
				}
				mScenes.remove(index);
				pScene.onDestroy();
				if (mScenes.isEmpty()) {
					// Removing the only remaining scene finishes the activity, and showScenes then
					// attaches nothing.
					finish();
				} else if (index == mScenes.size()) {
					getTopScene().onResume();
				}
				showScenes();
			}
		});
	}

	private void showScenes() {
		mRootScene.detachChildren();
		// Walks down from the top past dialogs to the first other scene, which is attached with
		// everything above it; with [Game, Menu, Dialog, Dialog], first stops at 1, so Menu and
		// both dialogs show. Index 0 is never tested, and an empty list gives -1, so the loop
		// attaches nothing.
		int first = mScenes.size() - 1;
		while (first > 0 && mScenes.get(first) instanceof DialogScene) {
			first--;
		}
		for (int i = Math.max(first, 0); i < mScenes.size(); i++) {
			mRootScene.attachChild(mScenes.get(i));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the press keeps the base activity from acting on back; the scene sees the key
		// on release in onKeyUp.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		SingleScreenScene top = getTopScene();
		if (top != null && top.onKeyUp(keyCode, event)) {
			return true;
		}
		// A back release that the top scene leaves unhandled is still consumed here.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SingleScreenScene top = getTopScene();
		if (top != null) {
			top.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		SingleScreenScene top = getTopScene();
		if (top != null) {
			top.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SingleScreenScene top = getTopScene();
		if (top != null) {
			top.onResume();
		}
	}
}
