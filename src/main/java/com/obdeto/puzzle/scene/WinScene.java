/*
 * Shows the end-of-level result screen. The level, win flag, stars, score and shot count come from
 * the bundle and feed a WinLayout and a button layout below it. On a win, it may save the level as
 * unlocked and may launch the slot machine activity. On that activity's OK result, the reward
 * index it returns becomes gold added through Share.
 */
package com.obdeto.puzzle.scene;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.scene.Toast.WinLayout;
import com.obdeto.puzzle.scene.Toast.winButtonLayout;
import com.obsatro.wards.slot.SlotMachineActivity;

/**
 * 输赢界面
 * 
 */
public class WinScene extends DialogScene {

	BaseScene baseScene;
	/**
	 * Each value is -1 when its bundle key is missing; only isWin == 1 takes the win branch.
	 */
	int mlevel, isWin, starNum, score;

	winButtonLayout buttonLayout;
	int shootCount;//射球数

	public WinScene(BaseScene baseScene) {
		this.baseScene = baseScene;

	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		mlevel = bundle.getIntExtra("level", -1);
		isWin = bundle.getIntExtra("iswin", -1);
		starNum = bundle.getIntExtra("star", -1);
		score = bundle.getIntExtra("score", -1);
		shootCount = bundle.getIntExtra("shootCount", -1);

		//背景
		PackerSprite bg = new PackerSprite(0, 0, "game_bg");
		setBackground(bg);
		
		PackerSprite toastBg = new PackerSprite(0, 0, "game_tongyong");//透明屏蔽
		toastBg.setSize(getScreenWidth(), getScreenHeight());
		attachChild(toastBg);

		// initWinLayout assigns buttonLayout, which gotoNextGame depends on.
		initWinLayout();

		Log.d("TAG", "win_mlevel : " + mlevel);
		if (isWin == 1) { // 赢
			// Integer division maps the level to its 20-level section: level 45 gives 2, level 19
			// gives 0. The level is saved only if that section's flag is set or the level is below
			// 3.
			int countNo = mlevel / 20;
			if (Share.getCountNo(getActivity(), countNo)) {
				Share.setCountLevel(getActivity(), mlevel, true); // 保存解锁关卡

			} else if (mlevel < 3) {
				Share.setCountLevel(getActivity(), mlevel, true); // 1-3也要保存解锁关卡
			}
			// The slot machine check runs on every win, whether or not the level was saved.
			goSlotMachine(mlevel);
		}

	}

	// ------------------------------WinLayout-----------------------
	private void initWinLayout() {


		WinLayout winLayout = new WinLayout(0, 0, this, mlevel, isWin, starNum,shootCount,score);
		winLayout.setCentrePositionX(getCentreX() + 20);
		winLayout.setCentrePositionY(getCentreY());
		attachChild(winLayout);

		buttonLayout = new winButtonLayout(0, 0, this, baseScene, mlevel,
				isWin);
		buttonLayout
				.setPosition(winLayout.getLeftX() - 70, winLayout.getBottomY() + 40);
		attachChild(buttonLayout);

	}

	/**
	 * 跳转幸运抽奖界面
	 * 
	 * @param level
	 */
	private void goSlotMachine(int level) {
		// Only multiples of 20 above both stored levels qualify. Setting TLevel to level + 1
		// blocks repeats: after a win at 40, TLevel is 41, so a later win at 40 fails 40 > 41.
		if (level % 20 == 0) {// 第20，40，60..关卡
			if (level > Share.getOpenLevel(getActivity())
					&& level > Share.getTLevel(getActivity())) {
				Share.setTLevel(getActivity(), level + 1);
				Intent intent = new Intent(getActivity(), SlotMachineActivity.class);
				intent.putExtra("initIndex", -1);
				getActivity().startActivityForResult(intent, 5656);
			}
		} else {
			if (level == 3) {// 第3关
				// The flag is cleared before launching, so later wins on level 3 stop at this
				// return while it stays false.
				if (!Share.getIsOpen(getActivity())) {
					return;
				}
				Share.setIsOpen(getActivity(), false);//箱子开过就不再开
				Intent intent = new Intent(getActivity(), SlotMachineActivity.class);
				intent.putExtra("initIndex", 3);
				getActivity().startActivityForResult(intent, 5656);
			}
		}

	}
	
	/**
	 * 执行onactivityResult
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both launches use request code 5656, and data is read only on RESULT_OK. A missing key
		// gives -1, which calGold turns into 0.
		if (requestCode == 5656 && resultCode == Activity.RESULT_OK) {
			int index = data.getIntExtra("slotMachine_key", -1);
			Share.setGold(getActivity(), Share.getGold(getActivity()) + calGold(index));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 计算抽奖结果对应的金币数
	 */
	private int calGold(int index){
		// Index 1 gives 1000, 2 gives 500 and 3 gives 100; any other index, including -1, adds
		// nothing.
		int c = 0;
		if (index == 1) {
			c = 1000;
		}else if (index == 2) {
			c = 500;
		}else if (index == 3) {
			c = 100;
		}
		return c;
	}
	
	/**
	 * 进入下一关
	 */
	public void gotoNextGame() {
		// This must run after onCreate, because buttonLayout is only assigned there.
		buttonLayout.intentGame();
	}

	public int getMlevel() {
		return mlevel;
	}

	/**
	 * Only the field changes; the layouts built in onCreate keep the level they were given.
	 */
	public void setMlevel(int mlevel) {
		this.mlevel = mlevel;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A back release returns false without reaching the superclass; other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		} else {
			return super.onKeyUp(keyCode, event);
		}
		return false;
	}

}
