/*
 * Builds the shooter group: a launcher sprite drawn above two gear sprites that spin forever in
 * opposite directions. A touch event turns the launcher toward the touch point around a fixed
 * pivot taken from the game constants. Two setters swap the ball sprite shown on the launcher and
 * the ball sprite shown on the first gear. Both post the swap through a Handler created in the
 * constructor, so attach and detach run on that thread's looper rather than on the caller's
 * thread.
 */
package com.obdeto.puzzle.scene.game;

import android.os.Handler;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.puzzle.PullzeConstant;
import com.obdeto.puzzle.scene.GameScene;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public class ShooterLayout extends ViewGroupEntity {
	/** 发射带 */
	PackerSprite shooter;
	/** 齿轮1 */
	public PackerSprite gear1;
	/** 齿轮2 */
	PackerSprite gear2;

	/** 准备去发射的球 */
	PackerSprite toastBall;
	/** 正在发射的球 */
	PackerSprite readyBall;
	GameScene scene;
	/** 发射带旋转的角度 */
	float angel;
	Handler handler;
	public ShooterLayout(float pX, float pY,GameScene scene) {
		super(pX, pY);
		this.scene=scene;
		handler=new Handler();
		init();
	}

	private void init() {
		shooter=new PackerSprite(0, 0, "game_FS_PNG24");
		// Z-index 3 puts the launcher over the gears (z 1). The gears are attached after the
		// launcher, so they would draw on top of it until sortChildren at the end applies the z
		// order.
		shooter.setZIndex(3);
		attachChild(shooter);

		LoopEntityModifier loopEntityModifierLeft;
		// The first gear turns a full circle from 0 to 360 degrees every 7 seconds, repeated
		// without end; the second runs from 360 to 0 every 5 seconds, so it turns the other way.
		loopEntityModifierLeft = new LoopEntityModifier(new RotationModifier(7, 0, 360));
		gear1 = new PackerSprite(shooter.getX()-30, shooter.getY()+80, "game_FS_PNG24_zuo");
		gear1.registerEntityModifier(loopEntityModifierLeft);
		gear1.setZIndex(1);
		attachChild(gear1);

		LoopEntityModifier loopEntityModifierRight;
		loopEntityModifierRight = new LoopEntityModifier(new RotationModifier(5, 360, 0));
		gear2 = new PackerSprite(shooter.getX()+150, shooter.getY()+50, "game_FS_PNG24_you");
		gear2.registerEntityModifier(loopEntityModifierRight);
		gear2.setZIndex(1);
		attachChild(gear2);
		sortChildren();
	}

	/**
	 * 移动发射带的方向
	 * @param pSceneTouchEvent 触摸事件
	 */
	public void moveDirection(TouchEvent pSceneTouchEvent)
	{

			int targetAngelX = (int) pSceneTouchEvent.getX();
			int targetAngelY = (int) pSceneTouchEvent.getY();

			// 发射带旋转中心
			float currentX=PullzeConstant.shooter_X;
			float currentY=PullzeConstant.shooter_Y;
				// The angle changes only for touches more than 50 pixels above the pivot; lower
				// touches keep the last angle. atan2(dx, up-distance) is measured from straight
				// up: pivot (240,700) and touch (340,600) give atan2(100,100), which is 45
				// degrees.
				if (pSceneTouchEvent.getY()<(currentY-50)){
					angel = (float) (Math.atan2(targetAngelX - currentX, currentY - targetAngelY) * 180 / Math.PI);
				}
			shooter.setRotation(angel);
		}

	public void setReadyBall(final String toastBallReg)
	{
		handler.post(new Runnable() {
			@Override
			public void run() {

			// Any previous ball is detached before the new one is created at the launcher's centre
			// shifted by (-26,-23), so at most one such sprite stays attached.
			if(readyBall != null)
			{
				detachChild(readyBall);
				readyBall = new PackerSprite(shooter.getCentreX()-26, shooter.getCentreY()-23, toastBallReg);
				attachChild(readyBall);
			}
			else
			{
				readyBall = new PackerSprite(shooter.getCentreX()-26, shooter.getCentreY()-23, toastBallReg);
				attachChild(readyBall);
			}
			}
		});
	}

	public void setToastBall(final String readyBallReg)
	{
		handler.post(new Runnable() {
			@Override
			public void run() {

			// The same replace-then-attach step, but the ball is placed at the first gear's centre
			// shifted by (-25,-27).
			if(toastBall != null)
			{
				detachChild(toastBall);
				toastBall = new PackerSprite(gear1.getCentreX()-25, gear1.getCentreY()-27, readyBallReg);
				attachChild(toastBall);
			}
			else
			{
				toastBall = new PackerSprite(gear1.getCentreX()-25, gear1.getCentreY()-27, readyBallReg);
				attachChild(toastBall);
			}
		}
		});
	}

}
