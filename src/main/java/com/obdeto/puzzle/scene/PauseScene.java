/*
 * Shows a pause dialog over a running BaseScene. Creating it halts that scene, reads the level
 * from the bundle, covers the screen with a backing sprite, then adds a pause title and a
 * PauseLayout. The PauseLayout receives this dialog, the base scene and the level. Releasing the
 * back key is absorbed here.
 */
package com.obdeto.puzzle.scene;

import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.puzzle.scene.Toast.PauseLayout;

/**
 * 暂停界面
 *
 */
public class PauseScene extends DialogScene {

	int level;
	BaseScene baseScene;

	public PauseScene(BaseScene baseScene)
	{
		this.baseScene = baseScene;

	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		// The underlying scene is halted before any dialog sprite is built.
		baseScene.stopGameScene();
		
		// The level falls back to -1 when the bundle lacks it. It must be read before
		// initPauseLayout, which passes it to PauseLayout.
		level = bundle.getIntExtra("level",-1);
		//dialog底层
		PackerSprite toastBg = new PackerSprite(0,0, "game_tongyong");
		toastBg.setSize(getScreenWidth(), getScreenHeight());
		attachChild(toastBg);

		
		initPauseLayout();
	}

	//----------------------------pauseLayout-----------------------------
	private void initPauseLayout() {

		PackerSprite pause = new PackerSprite(0, 0,
				"game_zanting_zt");
		pause.setCentrePositionX(getCentreX());
		pause.setCentrePositionY(getCentreY()-50);
		attachChild(pause);
		PauseLayout pauseLayout = new PauseLayout(0, 0, this, baseScene,level);
		pauseLayout.setPosition(getCentreX(), getCentreY());
		// This replaces the centred position set just above: the layout ends up 80 left of the
		// title's left edge and 40 below its bottom.
		pauseLayout.setPosition(pause.getLeftX() - 80, pause.getBottomY() + 40);
		attachChild(pauseLayout);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A back release returns false without calling the superclass, so its back handling never
		// runs. All other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		}else{
			return super.onKeyUp(keyCode, event);
		}
		return false;
	}
}
