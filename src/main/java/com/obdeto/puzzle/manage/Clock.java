/*
 * Counts down the time allowed for a shot, using a 0.5-second repeating engine timer that the
 * constructor registers on the game scene. On each tick, while the scene is not paused and
 * shooting is allowed, a counter drops from 20. Whenever shooting is not allowed, the counter
 * resets. In the last ten ticks a digit sprite flashes on even counts with a sound and a scale
 * pulse, and at zero the listener's onTimeOver is called. If the game control reports the game as
 * not started, the handler unregisters itself.
 */
package com.obdeto.puzzle.manage;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.puzzle.manage.Interface.OnTimeOverListener;
import com.obdeto.puzzle.res.SoundManager;
import com.obdeto.puzzle.scene.GameScene;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.ScaleModifier;

/**
 * 倒计时
 */
public class Clock {
	/**
	 * Counts ticks, not seconds: 20 half-second ticks give about ten seconds, and the digit first
	 * appears at 10.
	 */
	private int count = 20;
	PackerSprite number;
	GameScene scene;
	OnTimeOverListener iTimeOverListener;
	public Clock(GameScene pGameScene, OnTimeOverListener pITimeOverListener) {
		scene = pGameScene;
		iTimeOverListener = pITimeOverListener;
		
		initFiveNumber();
		scene.registerUpdateHandler(new TimerHandler(0.5f, true, pTimerCallback));
	}
	
	private void initFiveNumber() {	
		number = new PackerSprite(-200, -200, "font_Rc");
		number.setCentrePosition(scene.getCentreX(), scene.getScreenHeight() / 3f);
		number.setCurrentTileIndex(4);
		number.setZIndex(3);
		number.setVisible(false);
		scene.attachChild(number);
	}
	
	public void reset() {
		count = 20;
		number.setVisible(false);
	}
	
	ITimerCallback pTimerCallback = new ITimerCallback() {
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if(!scene.isGamePause()) {
				if(!scene.getGameControl().isCanShoot()) {
					reset();
				}else{
					count--;
					if(!scene.getGameControl().isGameStart()){
						reset();
						scene.unregisterUpdateHandler(pTimerHandler);
					}
					if(count <= 10) {
						if(count <= 0) {
							number.setVisible(false);
							reset();
							iTimeOverListener.onTimeOver();
						} else {
							if(count % 2 == 0) {
								if(count == 10) {
									number.setZIndex(3);
									scene.sortChildren();
								}
								number.setVisible(true);
								SoundManager.getSound().playerSound("time.gif");
								number.registerEntityModifier(new ScaleModifier(0.5f, 1.3f, 1));
								// Even counts 10, 8, 6, 4 and 2 map to tiles 4, 3, 2, 1 and 0,
								// matching the tile 4 set in initFiveNumber.
								number.setCurrentTileIndex(count / 2 - 1);
							} else {
								number.setVisible(false);
								number.clearEntityModifiers();
							}
						}
					}
				}
			}
		}
	};
}
