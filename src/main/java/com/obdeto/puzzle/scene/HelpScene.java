/*
 * Shows a static help screen, with the background, an overlay and an about image each stretched to
 * the screen size.
 */
package com.obdeto.puzzle.scene;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.input.touch.TouchEvent;

public class HelpScene extends BaseScene
{
	@Override
	public void onCreate(SceneBundle bundle)
	{
		super.onCreate(bundle);
		init();
	}

	private void init()
	{
		PackerSprite bg = new PackerSprite(0, 0, "game_bg");
		bg.setSize(getScreenWidth(), getScreenHeight());
		setBackground(bg);
		
		PackerSprite toastBg = new PackerSprite(0, 0, "game_tongyong");
		toastBg.setSize(getScreenWidth(), getScreenHeight());
		attachChild(toastBg);

		PackerSprite game = new PackerSprite(0, 0, "game_about");
		game.setSize(getScreenWidth(), getScreenHeight());
		attachChild(game);
		
		
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
	{
		// Reports every touch as unhandled without passing it to the base class.
		return false;
	}
}
