/*
 * Builds a screen that shows the game background, a BoxLayout fed with the player's stored gold, a
 * back button and a logo. onCreate sets the background and then init attaches these children. A
 * click on back finishes the scene, and every button click plays the button sound through the
 * shared SoundManager.
 */
package com.obdeto.puzzle.scene;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.res.SoundManager;
import com.obdeto.puzzle.scene.Toast.BoxLayout;

import org.anddev.andengine.input.touch.TouchEvent;

public class BoxScene extends BaseScene {

	ButtonEntity back;
	BoxLayout layout;
	ButtonEntity pay;

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		PackerSprite bg = new PackerSprite(0, 0, "game_bg");
		setBackground(bg);
		init();
	}

	private void init() {
		// The gold amount is read from Share once, while the scene is built.
		layout = new BoxLayout(0, 0, this, Share.getGold(getActivity()));
		layout.setCentrePosition(getCentreX(), getCentreY() + 10);
		attachChild(layout);

		back = new ButtonEntity(0, 0, "game_tongguan_bt_cxks");
		// Back sits 50 px in from the left edge and 20 px above the bottom edge.
		back.setPosition(getX() + 50, getBottomY() - back.getHeight() - 20);
		back.setOnClickListener(onClickListener);
		attachChild(back);

		PackerSprite logo = new PackerSprite(getX(), getY(), "game_logo2");
		// The logo is placed against the right edge, 45 px in and 20 px below the top.
		logo.setPosition(getRightX() - logo.getWidth() - 45, getY() + 20);
		attachChild(logo);
	}

	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonEntity == back) {
				finish();
			}
			// The click sound plays after the back check, so it still plays when back has just
			// finished the scene.
			SoundManager.getSound().playerSound(SoundManager.BUTTON);
		}
	};

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// Buttons take their own touches; every scene-level touch is reported as unhandled.
		super.onSceneTouchEvent(pSceneTouchEvent);
		return false;
	}

}
