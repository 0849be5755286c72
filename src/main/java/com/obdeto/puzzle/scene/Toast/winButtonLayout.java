/*
 * A row of three buttons under the result panel: main menu, replay, and next level. One shared
 * click listener routes each press. Menu returns to the level list, and replay restarts a level.
 * Next either opens the next level or, when its chapter is locked, opens a WinToastScene unlock
 * dialog. Unlock state is read from Share, keyed by level / 20 for chapters and by level for
 * passed levels.
 */
package com.obdeto.puzzle.scene.Toast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.scene.BaseScene;
import com.obdeto.puzzle.scene.GameScene;
import com.obdeto.puzzle.scene.LevelScene;
import com.obdeto.puzzle.scene.MallScene;
import com.obdeto.puzzle.scene.MenuScene;
import com.obdeto.puzzle.scene.WinScene;

public class winButtonLayout extends ViewGroupEntity
{
	ButtonEntity nextButton;
	ButtonEntity resetButton;
	ButtonEntity menuButton;

	WinScene winScene;
	BaseScene baseScene;

	int level;
	int iswin;

	public winButtonLayout(float pX, float pY, WinScene toastScene,BaseScene baseScene,int level,int iswin)
	{
		super(pX, pY);
		winScene = toastScene;
		this.baseScene=baseScene;
		this.level=level;
		this.iswin=iswin;
		init(iswin);
	}

	/**
	 * Buttons are laid left to right with 20 px gaps, each placed from the previous button's right
	 * edge, so the creation order matters.
	 */
	private void init(int iswin)
	{
		menuButton = new ButtonEntity(0, 0, "game_tongguan_bt_zjm");
		menuButton.setOnClickListener(onClickListener);
		attachChild(menuButton);
		resetButton = new ButtonEntity(menuButton.getRightX() + 20, 0, "game_bt_fanhui");
		resetButton.setOnClickListener(onClickListener);
		attachChild(resetButton);

		nextButton = new ButtonEntity(resetButton.getRightX() + 20, 0, "game_tongguan_bt_xyg");
		nextButton.setPosition(resetButton.getRightX() + 20, resetButton.getY());
		nextButton.setOnClickListener(onClickListener);
		attachChild(nextButton);
	}

	
	
	/**
	 * Confirm deducts 200 gold and raises the open level by 19 when the balance is at least 200;
	 * otherwise it chains to payToast. With 250 gold, the balance becomes 50. Cancel only
	 * dismisses the dialog.
	 */
	private void payToast1(){
		new AlertDialog.Builder(winScene.getActivity())
		.setTitle("提示")
		.setMessage("是否使用200金币购买20关游戏？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if(Share.getGold(winScene.getActivity())-200>=0){
					Toast.makeText(winScene.getActivity(), "购买成功！", Toast.LENGTH_SHORT).show();
					Share.setGold(winScene.getActivity(), Share.getGold(winScene.getActivity())-200);
					Share.setOpenLevel(winScene.getActivity(), Share.getOpenLevel(winScene.getActivity())+19);
					
				}else{
					payToast();
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				
			}
		}).show();
	}
	
	/**
	 * Confirm opens the mall scene from the win scene; cancel only dismisses the dialog.
	 */
	private void  payToast(){
		new AlertDialog.Builder(winScene.getActivity())
		.setTitle("提示")
		.setMessage("您的金币额不足购买下20关游戏，是否去购买金币？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				winScene.startScene(new MallScene());
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				
			}
		}).show();
	}
	
	/**
	 * Starts GameScene with the stored level, and only then finishes baseScene and winScene.
	 */
	public void intentGame(){
		SceneBundle sceneBundle = new SceneBundle();
		sceneBundle.putIntExtra("level", level);
		winScene.startScene(new GameScene(),sceneBundle);
		baseScene.finish();
		winScene.finish();
	}
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener()
	{
		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
			if (pButtonEntity == menuButton)
			{
				MenuScene.isOpenBgMusic=true;
				winScene.startScene(new LevelScene());
				baseScene.finish();
				winScene.finish();
			}
			else if (pButtonEntity == nextButton)
			{
				// On a win, levels below 3 always proceed. From level 3 on, if chapter level / 20
				// is not opened, an unlock dialog appears: BUY_JIESUO for chapter 0 (levels 3 to
				// 19) and BUY_2YUANJIESUO for later chapters. For example, level 25 gives chapter
				// 1.
				if (iswin==1) {
					int countNo=level/20;
					if (!Share.getCountNo(winScene.getActivity(), countNo)&&level>=3) {//每20关开一个章节判断后20关是否解锁
					
						if (countNo==0) {
							winScene.startScene(new WinToastScene(winScene, WinToastScene.BUY_JIESUO));
						}else {
							winScene.startScene(new WinToastScene(winScene, WinToastScene.BUY_2YUANJIESUO));
						}
					}else {
						intentGame();
					}
				}else {
				
					// After a loss, moving on requires this level to be already recorded as passed
					// in Share.
					if(!Share.getCountLevel(winScene.getActivity(), level)){//没过关不能进入下一关
						Toast.makeText(winScene.getActivity(), "闯关成功才能进入下一关哦！", Toast.LENGTH_SHORT).show();
					}else{
						intentGame();
					}
				}
				
			}
			else if (pButtonEntity == resetButton)
			{
				SceneBundle sceneBundle = new SceneBundle();
				// Replays with level - 1, one below what the next button passes, so level 8
				// restarts game 7. Unlike menu and next, only winScene is finished here.
				sceneBundle.putIntExtra("level", level- 1);
				winScene.startScene(new GameScene(),sceneBundle);
				winScene.finish();
			}
		}
	};

}
