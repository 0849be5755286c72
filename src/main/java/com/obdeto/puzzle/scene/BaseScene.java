/*
 * Pass-through base for the game's single-screen scenes; both lifecycle hooks only delegate to
 * SingleScreenScene.
 */
package com.obdeto.puzzle.scene;

import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;

public class BaseScene extends SingleScreenScene {

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
