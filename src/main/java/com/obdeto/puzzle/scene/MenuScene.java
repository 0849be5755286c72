/*
 * Builds the main menu, with start, help, mall and more buttons placed around a wheel sprite, a
 * sound toggle, a chest button, a sliding logo and particles. Clicks lead to the other scenes.
 * Background music is looped through SoundManager, where 1 turns it on and 0 off. isopen, loaded
 * from Share, drives the sound toggle. The static isOpenBgMusic is cleared when start is pressed
 * so that onResume stops restarting the music. onPause always stops it, and the back key asks
 * before closing.
 */
package com.obdeto.puzzle.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.entity.MyButton;
import com.obdeto.puzzle.entity.Particle;
import com.obdeto.puzzle.res.MyTexture;
import com.obdeto.puzzle.res.SoundManager;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBackInOut;

/**
 * 主菜单
 *
 */
public class MenuScene extends BaseScene {

	ButtonEntity box, audio;

	MyButton mall, start, more, help;

	PackerSprite lunpan;

	/**
	 * Loaded from Share on create and flipped by the audio button.
	 */
	boolean isopen;// 是否有背景声音

	/**
	 * Static, so it is shared by every menu instance; no line in this file sets it back to true.
	 */
	public static boolean isOpenBgMusic = true;

	MenuScene menuScene;

	TextureRegion smallBall;

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		menuScene = this;
		smallBall = MyTexture.getBlueBall();
		isopen = Share.getIsSound(getActivity());

		init();

		SoundManager.getSound().playerSoundLooping("gamebg.gif", 1);

	}

	/**
	 * 初始化菜单界面
	 */
	private void init() {
		PackerSprite bg = new PackerSprite(0, 0, "game_bg");
		setBackground(bg);

		lunpan = new PackerSprite(0, 0, "game_bg_lunpan");
		// The wheel is anchored 70 pixels from the right edge and centred vertically; the menu
		// buttons are placed relative to it, so it must be created first.
		lunpan.setRightPositionX(getRightX() - 70);
		lunpan.setCentrePositionY(getCentreY());
		attachChild(lunpan);

		start = new MyButton(lunpan.getRightX() - 75, lunpan.getCentreY() - 65,
				"game_bt_ks");
		start.setOnClickListener(onClickListener);
		attachChild(start);

		help = new MyButton(lunpan.getRightX() - 170, lunpan.getY() + 45,
				"game_bt_bz");
		help.setOnClickListener(onClickListener);
		attachChild(help);

		mall = new MyButton(lunpan.getRightX() - 190, lunpan.getCentreY() + 145,
				"game_bt_sc");
		mall.setOnClickListener(onClickListener);
		attachChild(mall);

		audio = new ButtonEntity(getRightX() - 90, getY() + 45,
				"game__shengyin");
		audio.setOnClickListener(onClickListener);
		attachChild(audio);

		PackerSprite moyu = new PackerSprite(getX() + 20, getY() + 50,
				"GAME_BG_XY");
		attachChild(moyu);

		more = new MyButton(0, 0, "moregame");
		more.setPosition(lunpan.getCentreX() - 50, lunpan.getCentreY() + 215);
		more.setOnClickListener(onClickListener);
		attachChild(more);

		PackerSprite logo = new PackerSprite(getBottomX(), getBottomY(),
				"game_logo");
		// Over three seconds, with back-in-out easing, the logo slides from the left edge to getX
		// and from the bottom edge to 150 pixels below the wheel's top.
		MoveModifier mMoveModifier = new MoveModifier(3, getLeftX(), getX(),
				getBottomY(), lunpan.getY() + 150,
				EaseBackInOut.getInstance());
		logo.registerEntityModifier(mMoveModifier);
		attachChild(logo);

		Particle particle = new Particle(getActivity());
		particle.myParticle(400, 800, this, smallBall);

		box = new ButtonEntity(0, 0, "game_baoxiang");
		box.setPosition(getRightX() - box.getWidth() - 20, getBottomY()
				- box.getHeight() - 30);
		box.setOnClickListener(onClickListener);
		attachChild(box);

		// Tile 1 is the muted icon, matching the toggle below.
		if (!Share.getIsSound(getActivity())) {
			audio.setCurrentTileIndex(1);
		}
	}

	/**
	 * 点击监听
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonEntity == start) {
				// Clears the static music flag before moving to level selection.
				isOpenBgMusic = false;
				startScene(new LevelScene());
			} else if (pButtonEntity == help) {// 帮助
				startScene(new HelpScene());
			} else if (pButtonEntity == mall) {// 商城
				startScene(new MallScene());

			} else if (pButtonEntity == box) {// 宝箱
				startScene(new BoxScene());
			}

			else if (pButtonEntity == more) {// 更多
				Uri uri = Uri.parse("http://m.moregames.example/ucjy");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// Opens the link through an ACTION_VIEW intent.
				getActivity().startActivity(intent);
			} else if (pButtonEntity == audio) {// 声音
				// Icon, music, stored preference and isopen change together so they stay in step.
				if (isopen) {// 如果开着声音就关闭
					audio.setCurrentTileIndex(1);
					SoundManager.getSound().playerSoundLooping("gamebg.gif", 0);
					Share.setIsSound(getActivity(), false);
					isopen = false;
				} else {
					Share.setIsSound(getActivity(), true);
					audio.setCurrentTileIndex(0);
					SoundManager.getSound().playerSoundLooping("gamebg.gif", 1);
					isopen = true;
				}
			}
			SoundManager.getSound().playerSound("button.gif");
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Restarts the music on resume only while the static flag is still set.
		if (isOpenBgMusic) {
			SoundManager.getSound().playerSoundLooping("gamebg.gif", 1);
		}
	}

	@Override
	public void onPause() {
		SoundManager.getSound().playerSoundLooping("gamebg.gif", 0);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key always shows the dialog and returns false; other keys go to the superclass.
		boolean isHandled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(getActivity()).setTitle("提示")
					.setMessage("是否退出游戏")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Confirming closes the menu scene.
							finish();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		} else {
			isHandled = super.onKeyUp(keyCode, event);
		}
		return isHandled;
	}

}
