/*
 * Runs one level of the ball-shooting puzzle: onCreate reads the level, init lays out the shooter,
 * board, side guards and the pause, change and skip buttons and builds a GameControl, then
 * gameStart loads that level's map and starts a Clock. shootBallList is a two-entry colour queue:
 * entry 0 is the ready ball and entry 1 the preview, both drawn from the colours the GridManager
 * reports. A touch released above the shooter, or the clock's time-over callback, fires entry 0
 * toward the aimed point. The change and skip buttons are gated on the gold stored via Share and
 * open toast, pause or next-level scenes.
 */
package com.obdeto.puzzle.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.PullzeConstant;
import com.obdeto.puzzle.data.Map;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.entity.Ball;
import com.obdeto.puzzle.entity.ShootBall;
import com.obdeto.puzzle.manage.Clock;
import com.obdeto.puzzle.manage.GameControl;
import com.obdeto.puzzle.manage.GridManager;
import com.obdeto.puzzle.manage.Interface.OnTimeOverListener;
import com.obdeto.puzzle.manage.ScoreSys;
import com.obdeto.puzzle.res.SoundManager;
import com.obdeto.puzzle.scene.Toast.GameToastScene;
import com.obdeto.puzzle.scene.game.BallLayout;
import com.obdeto.puzzle.scene.game.ShooterLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public class GameScene extends BaseScene implements OnTimeOverListener
{
	/**
	 * Vertical offset of the first ball row; the board is placed so its bottom edge sits this far
	 * below the scene top.
	 */
	public static float firstBall_Y = 35;

	/**
	 * Half the width left over after PullzeConstant.RightX, set in onCreate; it centres the play
	 * area, and the cordon and both guards are offset by it.
	 */
	public static float firstBall_X ;

	private boolean GamePause;

	public PackerSprite board;

	public PackerSprite cordon;

	/**
	 * Shooter colour queue: index 0 is fired next, index 1 is the preview; createBallList tops it
	 * up to two.
	 */
	List<Integer> shootBallList = new ArrayList<Integer>();

	List<Ball> sameColorList = new ArrayList<Ball>();

	BallLayout ballLayout ;

	ShooterLayout shooterLayout ;

	GameControl gameControl ;

	Clock clock;

	GameScene gameScene;

	LoopEntityModifier leftLoopScaleModifier;

	/**
	 * Static, so it is overwritten by each new GameScene; it is -1 when the bundle has no "level"
	 * extra.
	 */
	public static int level;

	/**
	 * Created on the thread that constructs the scene; queue updates are posted here so they run
	 * on that thread's looper.
	 */
	Handler handler = new Handler();

	/**
	 * Cleared on a press and set back by a thread after 2000 ms, so presses inside that window
	 * only show a toast.
	 */
	boolean changeTouch = true;

	boolean skipTouch = true;

	ButtonEntity changeButton;

	ButtonEntity skipButton;

	ButtonEntity pauseButton;

	Random r = new Random();
	public GameControl getGameControl()
	{
		return gameControl;
	}
	public boolean isGamePause()
	{
		return GamePause;
	}
	@Override
	public void onCreate(SceneBundle bundle)
	{
		super.onCreate(bundle);
		
		gameScene = this;
		
		// Must be set before init, which positions the cordon and guards from it.
		firstBall_X = (getRightX() - PullzeConstant.RightX)/2;
		
		level = bundle.getIntExtra("level", -1);

		init();

		gameStart(level);

	}

	private void init()
	{
		PackerSprite bg = new PackerSprite(0, 0, "game_bg");
		setBackground(bg);

		shooterLayout = new ShooterLayout(0,0, this);
		shooterLayout.setCentrePositionX(getCentreX() );
		shooterLayout.setBottomPositionY(getBottomY() + 40);
		attachChild(shooterLayout);

		board = new PackerSprite(0, 0, "game_hengt");
		board.setPosition((getRightX() - board.getWidth()) / 2, getY() - board.getHeight() + firstBall_Y );
		attachChild(board);

		cordon = new PackerSprite(getX(), shooterLayout.getY(), "game_gx_blue");
		cordon.setPosition(firstBall_X - 60,shooterLayout.getY());
		attachChild(cordon);

		

		PackerSprite guard_left = new PackerSprite(getLeftX() - 60, 0, "game_bianyuan_z");
		guard_left.setLeftPositionX(getX() - guard_left.getWidth() + firstBall_X);
		attachChild(guard_left);

		PackerSprite guard_right = new PackerSprite(getRightX(), 0, "game_bianyuan_r");
		guard_right.setPosition(PullzeConstant.RightX + firstBall_X,0);
		attachChild(guard_right);
		
		// setToastBall only posts work; the posted code reads gameControl, which is assigned at
		// the end of this method.
		setToastBall();

		pauseButton = new ButtonEntity(guard_left.getRightX() - 5, guard_left.getBottomY() - 210, "game__zanting");
		pauseButton.setOnClickListener(onClickListener);
		attachChild(pauseButton);

		changeButton = new ButtonEntity(0, 0, "game_bt_genghuan");
		// The change button sits at the bottom, against the inner edge of the right guard; skip is
		// stacked 20 px above it.
		changeButton.setPosition(guard_right.getX() - changeButton.getWidth(), getBottomY() - changeButton.getHeight() - 13);
		changeButton.setOnClickListener(onClickListener);
		attachChild(changeButton);

		skipButton = new ButtonEntity(0, 0, "game_bt_tiaoguo");
		skipButton.setPosition(guard_right.getX() - skipButton.getWidth(), changeButton.getY() - skipButton.getHeight() - 20);
		skipButton.setOnClickListener(onClickListener);
		attachChild(skipButton);

		Map map = new Map();
		GridManager gridManager = new GridManager();
		ScoreSys scoreSys = new ScoreSys();
		gameControl = new GameControl(getActivity(), this, map, gridManager, scoreSys);

	}

	/**
	 * Clears the grid list and resets control state first, so nothing from a previous run carries
	 * into the new map. A new Clock is created on each start with this scene as both host and
	 * time-over listener.
	 */
	public void gameStart(int pLevel)
	{
		gameControl.getGridManager().mlist.clear();
		gameControl.reset();
		final int[][] currentMap = gameControl.getMap().loadLevel(pLevel, getActivity());
		gameControl.initMap(currentMap,this);
		gameControl.startAnimation();
		clock = new Clock(this, this);
	}

	/**
	 * getBallColor tops the queue up first, so this also fills an empty queue before drawing both
	 * sprites.
	 */
	private void setToastBall()
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				final int readyballColor = getBallColor(0);

				final int toastballColor = getBallColor(1);

				shooterLayout.setReadyBall(Ball.BallRes(readyballColor));

				shooterLayout.setToastBall(Ball.BallRes(toastballColor));
			}
		});
	}

	/**
	 * Swaps the two queued colours, e.g. [red, blue] becomes [blue, red], then redraws; both
	 * entries must already be present.
	 */
	private void changeBall()
	{
		handler.post(new Runnable()
		{

			public void run()
			{
				int firstBall = shootBallList.get(0);
				int second = shootBallList.get(1);
				shootBallList.clear();
				shootBallList.add(second);
				shootBallList.add(firstBall);
				setToastBall();
			}
		});
	}

	/**
	 * Replaces the ready colour with a random different one and keeps the preview in place.
	 */
	public void radomChangeBall()
	{
		Log.d("TAG","radomChangeBall");

		handler.post(new Runnable()
		{

			public void run()
			{
				int second = shootBallList.get(1);
				int firstBall = getRadomFirstBall(shootBallList);
				shootBallList.clear();
				shootBallList.add(firstBall);
				shootBallList.add(second);
				setToastBall();
			}
		});
	}

	/**
	 * With two or more queued colours it redraws until the pick differs from entry 0; otherwise a
	 * fresh random pick is returned.
	 */
	private int getRadomFirstBall(List<Integer> shootBallList)
	{
		int max = gameControl.getGridManager().getBallColorNum().size();
		int firstBall = gameControl.getGridManager().getBallColorNum().get(radomNum(max));
		if (shootBallList.size() > 1)
		{
			while (firstBall == shootBallList.get(0))
			{
				firstBall = gameControl.getGridManager().getBallColorNum().get(radomNum(max));
			}
			return firstBall;
		}
		else
		{
			firstBall = gameControl.getGridManager().getBallColorNum().get(radomNum(max));
			return firstBall;
		}
	}

	/**
	 * canShoot is cleared at once, so further touches and time-overs are ignored until it is set
	 * true again; the clock also restarts.
	 */
	private void shootBall(final float pX, final float pY)
	{
		if (gameControl.isCanShoot() && gameControl.isGameStart())
		{
			gameControl.setCanShoot(false);
			clock.reset();
			handler.post(new Runnable()
			{

				@Override
				public void run()
				{
					// setToastBall only posts, so its redraw runs after remove(0): [red, blue]
					// fires red, becomes [blue], and the refill makes it [blue, green].
					initShootBall(getBallColor(0), pX, pY);
					setToastBall();
					shootBallList.remove(0);
				}
			});
		}
	}

	private void initShootBall(final int color, float pX, float pY)
	{
		// Starts 20 px left of the horizontal centre and 110 px above the bottom; setSpeed is
		// given the aimed scene point.
		ShootBall shootBall = new ShootBall(getRightX() / 2 - 20, getBottomY() - 110, color, Ball.BallRes(color), this);
		attachChild(shootBall);

		gameControl.getScoreSys().setShootCount();

		shootBall.setCanMove(true);
		shootBall.setSpeed(pX, pY);

		SoundManager.getSound().playerSound("shoot.gif");
	}

	/**
	 * Returns 0 to max-1; Random.nextInt throws when max is not positive, so the grid must report
	 * at least one colour.
	 */
	private int radomNum(int max)
	{
		return r.nextInt(max);
	}

	private int getBallColor(int num)
	{
		createBallList();
		return shootBallList.get(num);
	}

	/**
	 * Two passes each add one random colour while the size is below two: an empty list gains two
	 * and a one-entry list gains one, and it never grows past two.
	 */
	private void createBallList()
	{
		int max = gameControl.getGridManager().getBallColorNum().size();

		for (int k = 0; k < 2; k++)
		{
			if (shootBallList.size() < 2)
			{
				shootBallList.add(gameControl.getGridManager().getBallColorNum().get(radomNum(max)));
			}
		}
	}


	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
	{
		// Returns true for every touch regardless of what the base class reports.
		super.onSceneTouchEvent(pSceneTouchEvent);
		
		switch (pSceneTouchEvent.getAction())
		{
			case MotionEvent.ACTION_MOVE:
				if (getGameControl().isGameStart())
				{
					// Only points above y 665 are stored; onTimeOver later fires toward the last
					// stored point.
					if(pSceneTouchEvent.getY() < 665){
						gameControl.sceen_tmpX = pSceneTouchEvent.getX();
						gameControl.sceen_tmpY = pSceneTouchEvent.getY();
					}
					shooterLayout.moveDirection(pSceneTouchEvent);
				}
				break;
			case MotionEvent.ACTION_UP:
				// A release must be more than 20 px above the shooter's top to fire.
				if(pSceneTouchEvent.getY() < shooterLayout.getY() - 20)
				{
					shootBall(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				}
				break;
		}
		return true;
	}

	@Override
	public void onTimeOver()
	{
		
		// Uses the last aimed point; shootBall still applies its canShoot and game-started checks.
		shootBall(gameControl.sceen_tmpX ,gameControl.sceen_tmpY);
	}

	/**
	 * Opens a fresh GameScene for level + 1, then finishes this one.
	 */
	public void nextLevel()
	{
		// 跳转下一关
		SceneBundle levelBundle = new SceneBundle();
		levelBundle.putIntExtra("level", level + 1);
		startScene(new GameScene(), levelBundle);
		finish();

	}

	/**
	 * Confirm runs changeButtonToast; cancel does nothing.
	 */
	private void changeToast()
	{
		new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("是否花费100金币使用交换此道具？").setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				changeButtonToast();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

			}
		}).show();

	}

	private void skipToast()
	{
		new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("是否花费100金币使用跳过此道具？").setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				skipButton();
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
	 * Charges 100 gold only when the balance covers it, e.g. 150 leaves 50 and swaps the balls; 90
	 * shows the purchase dialog instead.
	 */
	private void changeButtonToast()
	{
		if (Share.getGold(getActivity()) - 100 >= 0)
		{
			Share.setGold(getActivity(), Share.getGold(getActivity()) - 100);
			changeBall();
		}
		else
		{
			payToast();
		}

	}

	private void skipButton()
	{
		// level / 20 groups levels into blocks of 20, e.g. levels 0–19 give 0 and 20–39 give 1;
		// nothing happens when getCountNo is false.
		if (Share.getCountNo(getActivity(), (level) / 20))
		{
			if (Share.getGold(getActivity()) - 100 >= 0)
			{
				Share.setGold(getActivity(), Share.getGold(getActivity()) - 100);
				nextLevel();
			}
			else
			{
				payToast();
			}
		}

	}

	/**
	 * Confirm calls startGameScene, then opens PauseScene and MallScene with the current level;
	 * cancel does nothing.
	 */
	private void payToast()
	{
		new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("您的金币不足使用此道具，是否购买使用").setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				gameScene.startGameScene();

				SceneBundle levelBundle = new SceneBundle();
				levelBundle.putIntExtra("level",  level );
				startScene(new PauseScene(gameScene), levelBundle);

				startScene(new MallScene(), levelBundle);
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
	 * Handles all three buttons; the click sound at the end plays for every press, including
	 * pause.
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener()
	{

		@Override
		public void onClick(ButtonEntity pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
			if (pButtonSprite == changeButton)
			{
				if (changeTouch)
				{
					changeTouch = false;
					Thread task = new Thread()
					{
						@Override
						public void run()
						{
							try
							{
								sleep(2000);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
							changeTouch = true;
						}
					};
					task.start();
					// With 100 or more gold the scene is stopped and the change offer shown;
					// otherwise a different toast type opens without stopping it.
					if (Share.getGold(getActivity()) - 100 >= 0)
					{
						gameScene.stopGameScene();
						startScene(new GameToastScene(gameScene, GameToastScene.BUY_GENGHUAN));
					}
					else
					{
						startScene(new GameToastScene(gameScene, GameToastScene.BUY_HUAN2000JINBI));
					}

				}
				else
				{
					Toast.makeText(getActivity(), "请不要频繁点击！", Toast.LENGTH_SHORT).show();
				}
			}
			else if (pButtonSprite == skipButton)
			{
				if (skipTouch)
				{
					skipTouch = false;
					Thread task = new Thread()
					{
						@Override
						public void run()
						{
							try
							{
								sleep(2000);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
							skipTouch = true;
						}
					};
					task.start();
					Log.d("TAG", "level : " + level);
					gameScene.stopGameScene();

					// Block index of the next level, e.g. level 19 gives 1 and level 18 gives 0.
					int count = (level + 1) / 20;

					// An already-unlocked next level is marked and entered directly; from level 2
					// on, a locked block shows the unlock toast before any gold check.
					if (Share.getCountLevel(getActivity(), level + 1))
					{
						Share.setCountLevel(getActivity(), getLevel() + 1, true);
						gameScene.nextLevel();
					}
					else if (level >= 2 && Share.getCountNo(getActivity(), count) == false)
					{
						startScene(new GameToastScene(gameScene, GameToastScene.BUY_2YUANJIESUO));
					}
					else if (Share.getGold(getActivity()) - 100 >= 0)
					{
						startScene(new GameToastScene(gameScene, GameToastScene.BUY_TIAOGUO));
					}
					else
					{
						startScene(new GameToastScene(gameScene, GameToastScene.BUY_TIAO2000JINBI));
					}

				}
				else
				{
					Toast.makeText(getActivity(), "请不要频繁点击！", Toast.LENGTH_SHORT).show();
				}

			}
			else if (pButtonSprite == pauseButton)
			{
				SceneBundle levelBundle = new SceneBundle();
				levelBundle.putIntExtra("level",  level );
				startScene(new PauseScene(gameScene),levelBundle);
			}
			SoundManager.getSound().playerSound("change.gif");
		}
	};

	public static int getLevel()
	{
		return level;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back returns false without calling super, so the base class's back handling is
			// skipped here.
			return false;
		}
		return super.onKeyUp(keyCode, event);

	}

	@Override
	public void onPause()
	{
		// The flag is set before super runs.
		GamePause = true;
		super.onPause();

	}

	@Override
	public void onResume()
	{
		GamePause = false;
		super.onResume();

	}
}
