/*
 * Runs the bubble-grid state for one GameScene. It builds balls from a level array into
 * gridManager.mlist, a list of line maps from column index to Ball or null. It finds connected
 * same-color groups and balls cut off from the top line, and removes them with timed animations.
 * It also sinks the grid and decides win or loss before passing results to a WinScene. Ball status
 * and checked flags are shared scratch state, so resetCheck has to run before checkedSameColor or
 * droppedBall. The canShoot and isGameStart flags are set by startAnimation, isWin and isGameOver,
 * and Clock reads them through the scene.
 */
package com.obdeto.puzzle.manage;

import android.content.Context;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.puzzle.MainActivity;
import com.obdeto.puzzle.PullzeConstant;
import com.obdeto.puzzle.data.Map;
import com.obdeto.puzzle.entity.Ball;
import com.obdeto.puzzle.res.SoundManager;
import com.obdeto.puzzle.scene.GameScene;
import com.obdeto.puzzle.scene.WinScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;

/**
 * 管理游戏，它负责地图初始化，移动，删除等方法
 */
public class GameControl {

	GameScene gameScene;
	MainActivity context;
	private GridManager gridManager;
	private boolean canShoot;// 可射击
	private boolean isGameStart;// 游戏已开始，游戏已开始标记，它将影响一些方法的操作。
	private ScoreSys scoreSys;
	private Map map;
	private int moveCount = 0;
	private final byte UnDownCount = 3;// 连续3次发射未消除后下沉,不可变
	private int unDownShootCount = UnDownCount;// 距下沉剩余的发射次数

	public float sceen_tmpX;
	public float sceen_tmpY;// 缓存场景中心坐标

	public GameControl(Context context, GameScene pGameScene, Map pMap,
			GridManager pGridManager, ScoreSys pScoreSys) {
		gameScene = pGameScene;
		gridManager = pGridManager;
		this.context = (MainActivity) context;
		scoreSys = pScoreSys;
		map = pMap;
	}

	public Map getMap() {
		return this.map;
	}

	public GridManager getGridManager() {
		return this.gridManager;
	}

	public ScoreSys getScoreSys() {
		return scoreSys;
	}

	public boolean isCanShoot() {
		return canShoot;
	}

	public void setCanShoot(boolean pIsTrue) {
		canShoot = pIsTrue;
	}

	/**
	 * 游戏已开始，游戏开始标记，它将影响一些方法的操作。
	 */
	public boolean isGameStart() {
		return isGameStart;
	}

	public void setGameStart(boolean pIsTrue) {
		isGameStart = pIsTrue;
	}

	public void reset() {
		moveCount = 0;
		unDownShootCount = UnDownCount;// 射多少次才下沉

		gameScene.firstBall_Y = 35;
		sceen_tmpX = gameScene.getCentreX();
		sceen_tmpY = gameScene.getCentreY();

		// 小台板移回初始位置
		gameScene.board.setPosition(0, 0);
		// Centers the board horizontally and puts its bottom edge firstBall_Y below the scene's Y,
		// level with the top of the first ball line; moveDownAGrid later shifts it by the same
		// step as the balls.
		gameScene.board.setPosition((gameScene.getRightX() - gameScene.board
				.getWidth()) / 2f, gameScene.getY() - gameScene.board.getHeight()
				+ gameScene.firstBall_Y);// firstBall_Y需确保在前面定义

		getScoreSys().reset();// 得分归零
	}

	/**
	 * 是否可以下沉
	 * @return
	 */
	public boolean isCanMoveDown() {
		// Example: three shots with no wipe take the count 3, 2, 1, 0, and this then returns true;
		// it stays true until setHasWiped(true) or reset() sets it back to 3.
		return unDownShootCount <= 0;
	}

	/**
	 * 
	 * @param hasWiped 是否有泡沫消除
	 */
	public void setHasWiped(boolean hasWiped) {
		if (hasWiped) {
			unDownShootCount = UnDownCount;
		} else {
			unDownShootCount--;
		}
	}

	/**
	 * 取得下沉次数
	 * @return
	 */
	public int getMoveCount() {
		return moveCount;
	}

	/**
	 * 初始化地图：为每个大于0的格子创建球并加入场景。
	 * 
	 * @param pScene
	 */
	public void initMap(int[][] pArr, org.anddev.andengine.entity.scene.Scene pScene) {
		// Outer index i is the map line and is stored in ball.col, while inner index k is the
		// column and is stored in ball.row; checkSixAroundBall and deleteBall read them back in
		// that order.
		for (int i = 0; i < pArr.length; i++) {
			boolean isSingleColumn = (i % 2 == 0); // true为单列
			HashMap<Integer, Ball> list = new HashMap<Integer, Ball>();
			for (int k = 0; k < pArr[i].length; k++) {
				// Values above zero are colors; zero or less stores null, so every column key of
				// the line still exists.
				if(pArr[i][k] > 0) {
					int color = pArr[i][k];
					float[] xy = gridManager.changeGridToXY(k, i, Ball.r);

					Ball ball = new Ball(xy[0], xy[1], color, Ball.BallRes(color));
					ball.col = i;
					ball.row = k;
					ball.setIsSingleColumn(isSingleColumn);// 是否单列
					list.put(k, ball);
					pScene.attachChild(ball);
					checkColor(color);
				} else {
					list.put(k, null);
				}
			}
			gridManager.mlist.add(list);
		}
		// 为下沉作准备
		for (int i = 0; i < 4; i++) {
			// Four extra empty lines below the level give room for sinking; moveDownAGrid and
			// isGameOver index lines up to 12, so the level plus these must reach at least 13 line
			// maps.
			gridManager.mlist.add(new HashMap<Integer, Ball>());
		}
	}

	/**
	 * 查看地图上的球总共都有哪几种颜色
	 * 
	 * @param pBallColor 球的颜色
	 */
	private void checkColor(int pBallColor) {
		// Checking through isHave first keeps the color list free of duplicates.
		if (!gridManager.isHave(pBallColor)) {
			// 表示并没有这种颜色
			gridManager.BallColerNumList.add(pBallColor);
		}
	}

	/**
	 * 重新检查当前颜色分布
	 */
	public void resetCheck() {
		// A new list replaces the old one, so a list taken earlier from getBallColorNum keeps the
		// old colors; the colors are rebuilt only from balls still in the grid.
		gridManager.BallColerNumList = new ArrayList<Integer>();
		for (int i = 0; i < gridManager.mlist.size(); i++) {
			// Only columns 0 to 7 are visited, and a missing key reads as null just like an empty
			// cell.
			for (int k = 0; k < 8; k++) {
				if (gridManager.mlist.get(i).get(k) != null) {
					Ball ball = gridManager.mlist.get(i).get(k);
					checkColor(ball.getColor());
					// 设置状态为飘浮状态
					ball.setStatus(Ball.Status.UnSured);
					// 初始化check状态
					ball.setisChecked(false);
				}

			}
		}
	}

	/**
	 * 向下移动一格，地图中所有球下移一行的距离。
	 */
	public void moveDownAGrid() {
		// 标记变量
		updateFirstBall_Y();
		// 数据list
		for (int i = 0; i < GridManager.MAX_COL; i++) {
			// Only the first MAX_COL (13) line maps are moved; balls keep their line and column
			// indices, and only their pixel positions change.
			for (int k = 0; k < 8; k++) {
				if (gridManager.mlist.get(i).get(k) != null) {
					Ball ball = gridManager.mlist.get(i).get(k);
					ball.setPosition(ball.getX(), ball.getY()
							+ PullzeConstant.moveYDistance);
				}
			}
		}
		SoundManager.getSound().playerSound("sink.gif");// 音效
		// 图像
		gameScene.board.setPosition(gameScene.board.getX(), gameScene.board.getY()
				+ PullzeConstant.moveYDistance);
	}

	/**
	 * 更新游戏下的移动标志
	 */
	private void updateFirstBall_Y() {
		// GridManager's conversions read this same static firstBall_Y, so raising it by the balls'
		// step keeps pixel-to-grid lookups aligned after a sink; moveCount feeds the star rating.
		gameScene.firstBall_Y += PullzeConstant.moveYDistance;
		moveCount++;
	}

	/**
	 * 递归找出与中心球相连的同色球
	 * 
	 * @param gm gridManager
	 * @param pSameColorList in参数，相连的同色球
	 * @param pCenterball 中心球
	 */
	public void checkedSameColor(GridManager gm, ArrayList<Ball> pSameColorList, Ball pCenterball) {
		// Each neighbour is marked checked before its color is compared, so a differently colored
		// neighbour is skipped for the rest of the search. The center is not marked here. Example:
		// a red center C with one red neighbour A adds A, then the call on A reaches C unchecked
		// and adds it, giving [A, C]. A center with no same-color neighbour leaves the list empty.
		Ball[] ball = checkSixAroundBall(gm, pCenterball);

		for (int i = 0; i < 6; i++) {
			if (ball[i] != null) {
				if (!ball[i].isChecked()) {
					ball[i].setisChecked(true);
					if(ball[i].getColor() == pCenterball.getColor()) {
						ball[i].setStatus(Ball.Status.Wiped);
						pSameColorList.add(ball[i]);
						checkedSameColor(gm, pSameColorList, ball[i]);
					}
				}
			}
		}
	}

	/**
	 * 返回中心球相邻的六个球（上左、上右、左、右、下左、下右），没有球的位置为null。
	 * 
	 * @param gm
	 *        地图
	 * @param centerBall
	 *        中心球
	 * @return
	 */
	public Ball[] checkSixAroundBall(GridManager gm, Ball centerBall) {
		// 检测相邻六个球
		Ball[] ball = new Ball[6];

		// col is the line index and row the column inside it, as initMap sets them.
		int ballCol = centerBall.col;
		int ballRow = centerBall.row;
		boolean isSingle = centerBall.getIsSingleColumn();

		// Column keys -1 and 8 never exist in a line map, so lookups past either side edge return
		// null instead of failing; only the line index needs the isTop and isBottom guards.
		ArrayList<HashMap<Integer, Ball>> fixedList = gm.mlist;
		// 上左、上右
		if (!centerBall.isTop()) {
			// Even lines are unshifted, so the two cells above are at columns row-1 and row; odd
			// lines are shifted one radius right, so they are at row and row+1. Example: column 3
			// on an even line touches columns 2 and 3 above.
			if (isSingle) {
				ball[0] = fixedList.get(ballCol - 1).get(ballRow - 1);
				ball[1] = fixedList.get(ballCol - 1).get(ballRow);
			} else {
				ball[0] = fixedList.get(ballCol - 1).get(ballRow);
				ball[1] = fixedList.get(ballCol - 1).get(ballRow + 1);
			}
		}
		// 左
		ball[2] = fixedList.get(ballCol).get(ballRow - 1);
		// 右
		ball[3] = fixedList.get(ballCol).get(ballRow + 1);

		// Slots 0 to 3 hold up-left, up-right, left and right, and the lower pair fills slots 4
		// and 5.
		Ball[] tmpBalls = checkUnderBall(gm, centerBall);
		// 下左
		ball[4] = tmpBalls[0];
		// 下右
		ball[5] = tmpBalls[1];

		return ball;
	}

	/**
	 * 检测下方两个球
	 * 
	 * @param gm
	 *        地图
	 * @param centerBall
	 *        当前球
	 * @return
	 */
	public Ball[] checkUnderBall(GridManager gm, Ball centerBall) {
		Ball[] ball = new Ball[2];
		int ballCol = centerBall.col;
		int ballRow = centerBall.row;

		ArrayList<HashMap<Integer, Ball>> fixedList = gm.mlist;
		// 下左、下右
		if (!centerBall.isBottom()) {
			// Same stagger as the upward pair: even lines reach row-1 and row below, odd lines
			// reach row and row+1.
			if (centerBall.getIsSingleColumn()) {
				ball[0] = fixedList.get(ballCol + 1).get(ballRow - 1);
				ball[1] = fixedList.get(ballCol + 1).get(ballRow);
			} else {
				ball[0] = fixedList.get(ballCol + 1).get(ballRow);
				ball[1] = fixedList.get(ballCol + 1).get(ballRow + 1);
			}
		}
		return ball;
	}

	/**
	 * 找掉落球：1.将顶层球固定 2.递归固定与之相连的球 3.剩余未固定（status为0）的球即为掉落球
	 * 
	 * @param gridManager
	 *        地图
	 */
	public ArrayList<Ball> droppedBall(GridManager gridManager) {
		// 原本地图传递
		ArrayList<HashMap<Integer, Ball>> orgBallList = gridManager.mlist;
		// 用来保存所有从最上层就连接着的球
		ArrayList<Ball> fixedList = new ArrayList<Ball>();

		// 固定最上排的球，并检测与其相连的球
		for (int i = 0; i < 8; i++) {
			// Only balls still UnSured seed the flood; seeds become Fixed but are not added to
			// fixedList, which collects only balls reached through checkFixed.
			Ball ball = orgBallList.get(0).get(i);
			if (ball != null && ball.getStatus() == Ball.Status.UnSured) {
				// 固定
				ball.setStatus(Ball.Status.Fixed);
				// 开始进入递归
				checkFixed(ball, gridManager, fixedList);
			}
		}

		// ----- 找出未固定的球：即status为0的球 -----
		ArrayList<Ball> droppedBall = new ArrayList<Ball>();
		for (int i = 0; i < orgBallList.size(); i++) {
			for (int k = 0; k < 8; k++) {
				Ball checkBall = orgBallList.get(i).get(k);
				if (checkBall != null && checkBall.getStatus() == Ball.Status.UnSured) {
					// 加入即将掉落的球
					droppedBall.add(checkBall);
				}
			}
		}
		return droppedBall;
	}

	/**
	 * 固定递归：检测已固定球周围的球，未固定的则固定该球，然后调用自身检测该球相邻的球
	 * 
	 * @param checkBall
	 *        待检球
	 * @param gm
	 *        地图
	 * @param list
	 *        收集被固定的球
	 */
	private void checkFixed(Ball checkBall, GridManager gm, ArrayList<Ball> list) {
		// 周围6个球
		Ball[] ball = checkSixAroundBall(gm, checkBall);

		for (int i = 0; i < ball.length; i++) {
			if(ball[i] != null){
				// Marking a ball Fixed before recursing means no ball is visited twice, so the
				// recursion depth is bounded by the number of balls.
				if(ball[i].getStatus() == Ball.Status.UnSured) {
	                ball[i].setStatus(Ball.Status.Fixed);// 临时设置为固定状态，以免在递归中误判
	                list.add(ball[i]);
	                // 继续固定其相邻的球
	                checkFixed(ball[i], gm, list);
				}
			}
		}
	}

	/**
	 * 删除球：先从地图中移除，播放消除动画后再从场景中移除。
	 * 
	 * @param pDelList
	 *        待删除的球列表
	 * @param pgridManager
	 *        地图
	 * @param scene
	 *        球所在场景
	 */
	public void deleteBall(ArrayList<Ball> pDelList, GridManager pgridManager,
			GameScene scene) {
		AlphaModifier alphaMod = new AlphaModifier(2.0f, 1.0f, 0.0f);//消除动画的透明度变化
		
		// The timer tasks read pDelList again later, so it must stay unchanged for about 960 ms
		// after this call.
		for (int i = 0; i < pDelList.size(); i++) {
			Ball delBall = pDelList.get(i);
			// 从地图中，移除球（实现方式：将原本位置球标志为空）
			pgridManager.mlist.get(delBall.col).put(delBall.row, null);// 必须先移除

			delBall.registerEntityModifier(alphaMod.deepCopy());// 每个球各用一份，避免共用一个有状态的修改器
	    	PackerSprite asmall = new PackerSprite(delBall.getX(), delBall.getY(), "a");
	    	// Child positions are local to the ball, so this centers the effect sprite on it and
	    	// overrides the constructor's coordinates.
	    	asmall.setPosition((delBall.getWidth() - asmall.getWidth())/2,
	    			(delBall.getHeight() - asmall.getHeight())/2);
	    	asmall.animate(80, false);

	    	PackerSprite bsmall = new PackerSprite(delBall.getX(), delBall.getY(), "b");
	    	bsmall.setPosition((delBall.getWidth() - bsmall.getWidth())/2,
	    			(delBall.getHeight() - bsmall.getHeight())/2);
	    	bsmall.setVisible(false);
	    	// asmall is attached before bsmall so the timer tasks can find them with getFirstChild
	    	// and getLastChild; this holds only while the ball has no other children.
	    	delBall.attachChild(asmall);
	    	delBall.attachChild(bsmall);
		}

		// java.util.Timer runs on its own thread, so each task posts its sprite changes to the
		// engine's update thread.
		final java.util.Timer timer = new java.util.Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				scene.getActivity().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// At 320 ms the first effect of each ball is hidden and the second starts
						// playing.
						for (int i = 0; i < pDelList.size(); i++) {
							Ball delBall = pDelList.get(i);
							PackerSprite asmall = (PackerSprite) delBall.getFirstChild();
							asmall.setVisible(false);//设置第一个
							PackerSprite bsmall = (PackerSprite) delBall.getLastChild();
							bsmall.setVisible(true);
							bsmall.animate(80, false);
						}
					}
				});
			}
		}, 320);
		
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				scene.getActivity().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < pDelList.size(); i++) {
							Ball delBall = pDelList.get(i);
							// At 960 ms the 2-second fade is only about half done (alpha near
							// 0.52), so detaching the ball ends the effect.
							delBall.detachChildren();
							delBall.clearEntityModifiers();
							scene.detachChild(delBall);
						}
					}
				});
				// Cancelling ends the timer thread; the 320 ms task has already run by then.
				timer.cancel();
			}
		}, 960);

		SoundManager.getSound().playerSound("bubble_clear.gif");//泡消音效
	}

	/**
	 * 判断本关游戏是否完成
	 * 
	 * @return
	 */
	public boolean isWin() {

		int tmpCount = 0;
		for (int i = 0; i < 8; i++) {
			if (gridManager.mlist.get(0).get(i) == null) {
				tmpCount++;
			}
		}

		if (tmpCount == 8) {
			setCanShoot(false);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 检测游戏是否失败
	 * 
	 * @return
	 */
	public boolean isGameOver(Ball pBall) {
		if (isGameStart()) {
			if (pBall != null) {
				// A given ball decides alone; after a loss is reported, isGameStart is false, so
				// later calls return false.
				if (pBall.getBottomY() >= gameScene.cordon.getCentreY()) {
					setGameStart(false);
					return true;
				} else {
					return false;
				}
			} else {
				for (int i = 12; i >= 0; i--) {
					for (int k = 0; k < 8; k++) {
						Ball ball = gridManager.mlist.get(i).get(k);
						if (ball != null) {
							if (ball.getBottomY() >= gameScene.cordon.getCentreY()) {
								setGameStart(false);
								return true;
							} else {
								return false;
							}
						} else
							continue;
					}
				}
			}
		}
		return false;
	}

	public void afterGameOver() {
		int starNum = 0;
		int IsWin = 0;
		
		SoundManager.getSound().playerSound("fail.gif");

		// The results scene gets the next level number, iswin 0, no stars, the final score and the
		// shot count; this scene finishes right after starting it.
		SceneBundle levelBundle = new SceneBundle();
		levelBundle.putIntExtra("level", GameScene.level + 1);
		levelBundle.putIntExtra("iswin", IsWin);
		levelBundle.putIntExtra("star", starNum);
		levelBundle.putIntExtra("score", getScoreSys().getFinalScore());
		levelBundle.putIntExtra("shootCount", getScoreSys().getShootCount());

		gameScene.startScene(new WinScene(gameScene), levelBundle);
		gameScene.finish();
	}

	public void afterWin() {
		int starNum = setStarNum();
		int IsWin = 1;
		
		SoundManager.getSound().playerSound("win.gif");

		// Same bundle as afterGameOver, but with iswin 1 and a star count based on the number of
		// sinks.
		SceneBundle levelBundle = new SceneBundle();
		levelBundle.putIntExtra("level", GameScene.level + 1);
		levelBundle.putIntExtra("iswin", IsWin);
		levelBundle.putIntExtra("star", starNum);
		levelBundle.putIntExtra("score", getScoreSys().getFinalScore());
		levelBundle.putIntExtra("shootCount", getScoreSys().getShootCount());

		gameScene.startScene(new WinScene(gameScene), levelBundle);
		gameScene.finish();
	}

	private int setStarNum() {
		// 获取星星数量
		int moveCount = getMoveCount();
		int star_Num = 0;
		// Example: 0 or 1 sinks give 3 stars, 2 sinks give 2, and 3 or more give 1.
		if (moveCount < 2)
			star_Num = 3;

		else if (moveCount < 3)
			star_Num = 2;

		else
			star_Num = 1;
		return star_Num;
	}

	public void startAnimation() {
		//选择准备动画
        final PackerSprite ready = new PackerSprite(-200f, -200f, "ready");
        final PackerSprite go = new PackerSprite(-200f, -200f, "go");

        ready.setPosition((gameScene.getScreenWidth() - ready.getWidth())/ 2f,
        		(gameScene.getScreenHeight() - ready.getHeight()) / 3f);
        go.setPosition((gameScene.getScreenWidth() - go.getWidth())/ 2f,
        		(gameScene.getScreenHeight() - go.getHeight()) / 3f);
        
        go.setVisible(false);

        gameScene.attachChild(ready);
        gameScene.attachChild(go);
        
        // Ticks every 0.1 s: tick 0 starts the ready shrink and sound, tick 12 (about 1.2 s) swaps
        // to go, and tick 16 (about 1.6 s) enables play, removes both sprites and unregisters the
        // handler.
        TimerHandler time = new TimerHandler(0.1f, true, new ITimerCallback() {
        	
			int count = 0;

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if(count == 0) {//准备动画
					// Shrinks from 1 to 0.5 over 1.1 s, so it is nearly done when go replaces it
					// at tick 12.
					ready.registerEntityModifier(new ScaleModifier(1.1f, 1f, 0.5f));
					SoundManager.getSound().playerSound("readygo.gif");
				}else if(count == 12) {//Go动画
					ready.setVisible(false);
					go.setVisible(true);
					go.registerEntityModifier(new ScaleModifier(0.3f, 0.5f, 1.2f));
				}else if(count == 16) {
					// Clock's countdown runs only from here, because it decrements only while
					// shooting is allowed.
					setGameStart(true);
					setCanShoot(true);
					
					// The detach is posted for a later update pass instead of changing the scene's
					// children from inside this update handler.
					context.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							ready.clearEntityModifiers();
							gameScene.detachChild(ready);
							
							go.clearEntityModifiers();
							gameScene.detachChild(go);
						}
					});
					gameScene.unregisterUpdateHandler(pTimerHandler);
				}
				count++;
			}
		});
        
        gameScene.registerUpdateHandler(time);
	}

	public void comboAnimation() {
		// Scales 0.7 to 1 in 0.25 s, then holds for 0.35 s, 0.6 s in all, well before the 1000 ms
		// removal below.
		SequenceEntityModifier sm =  new SequenceEntityModifier(new ScaleModifier
				(0.25f, 0.7f , 1), new DelayModifier(0.35f));
		
		final PackerSprite combo = new PackerSprite(-200f, -200f, "combo");
        combo.setCentrePositionX(gameScene.getScreenWidth() / 2f);
        combo.setCentrePositionY(gameScene.getScreenHeight() / 3f);
        combo.registerEntityModifier(sm);
        combo.setZIndex(2);

        gameScene.sortChildren();
        gameScene.attachChild(combo);
        
        // After 1 s the sprite is removed on the update thread and the timer cancels itself.
        final java.util.Timer timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
			@Override
			public void run() {
				gameScene.getActivity().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						combo.setVisible(false);
						combo.clearEntityModifiers();
						gameScene.detachChild(combo);
					}
				});
				timer.cancel();
			}
		}, 1000);
	}

	public void coolAnimation(float pX, float pY) {
		// Places the label 100 px below a point near the top and 100 px above it otherwise;
		// example: pY 60 gives 160, and pY 300 gives 200.
		float tmpPosition = pY - 100 < 0 ? 100 : -100;

		final PackerSprite cool = new PackerSprite(pX, pY + tmpPosition, "cool");

		// Grows from 1 to 1.3 in 0.4 s, then rises 20 px while fading to 0.8 over 0.6 s, so the
		// 1.0 s sequence ends as the 1000 ms timer removes it.
		SequenceEntityModifier sm =  new SequenceEntityModifier(new ScaleModifier
				(0.4f, 1 , 1.3f), new ParallelEntityModifier(new MoveYModifier
						(0.6f, cool.getY(), cool.getY() - 20), new AlphaModifier(0.6f, 1 , 0.8f)));
		cool.registerEntityModifier(sm);
		cool.setZIndex(3);

        gameScene.sortChildren();
        gameScene.attachChild(cool);
        
        final java.util.Timer timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
			@Override
			public void run() {
				gameScene.getActivity().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						cool.setVisible(false);
						cool.clearEntityModifiers();
						gameScene.detachChild(cool);
					}
				});
				timer.cancel();
			}
		}, 1000);
	}
}
