/*
 * Lays out the pause menu's three buttons in a row, 20 px apart, and routes their clicks to go to
 * the level screen, replay the level or resume. The first two start the next scene and then close
 * both the paused game scene and the pause scene. Resume asks the game scene to continue and
 * closes only the pause scene.
 */
package com.obdeto.puzzle.scene.Toast;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.scene.BaseScene;
import com.obdeto.puzzle.scene.GameScene;
import com.obdeto.puzzle.scene.LevelScene;
import com.obdeto.puzzle.scene.MenuScene;
import com.obdeto.puzzle.scene.PauseScene;

public class PauseLayout extends ViewGroupEntity {

	ButtonEntity menuButton,backButton,resetButton;
	PauseScene scene;
	BaseScene baseScene;
	int level;
	public PauseLayout(float pX,float pY,PauseScene scene,BaseScene baseScene,int level){
		super(pX,pY);
		this.scene = scene;
		this.baseScene = baseScene;
		this.level = level;
		init();
	}
	private void init(){
		menuButton = new ButtonEntity(0,0,"game_tongguan_bt_zjm");
		menuButton.setOnClickListener(onClickListener);
		this.attachChild(menuButton);
		
		resetButton = new ButtonEntity(menuButton.getRightX()+20f,0,"game_bt_fanhui");
		resetButton.setOnClickListener(onClickListener);
		this.attachChild(resetButton);
		
		backButton = new ButtonEntity(resetButton.getRightX()+20f,0,"game_tongguan_bt_cxks");
		backButton.setOnClickListener(onClickListener);
		this.attachChild(backButton);
	}
	
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pButtonEntity==menuButton){
				//返回关卡界面
				MenuScene.isOpenBgMusic = true;
				scene.startScene(new LevelScene());
				baseScene.finish();
				scene.finish();
			}else if(pButtonEntity==resetButton){
				//重玩此关
				SceneBundle bundle = new SceneBundle();
				// The level number given to the constructor is passed under the key "level" to the
				// new GameScene.
				bundle.putIntExtra("level", level);
				//重新启动GameScene
				scene.startScene(new GameScene(), bundle);
				baseScene.finish();
				scene.finish();
			}else if(pButtonEntity==backButton){
				//回到游戏上次状态
				baseScene.startGameScene();
				scene.finish();
			}
		}
	};
}
