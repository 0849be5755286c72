/*
 * Plays levels end to end through Player: the menu's start button, a level button, then touches on
 * the game's view. Each test checks the grid, score, gold and the scene on top. The pay SDK is set
 * to refuse before each test, so billing offers fail. Player.grid overwrites the board, colours()
 * forces the shooter's next two balls through shootBallList, and private fields of toast and pause
 * screens are read by reflection.
 */
package com.obdeto.puzzle.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import cn.wimipay.sdk.WimiPaySdk;

import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.Player;
import com.obdeto.puzzle.PullzeConstant;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.entity.Ball;
import com.obdeto.puzzle.entity.ShootBall;
import com.obdeto.puzzle.manage.GameControl;
import com.obdeto.puzzle.scene.Toast.GameToastScene;
import com.obdeto.puzzle.scene.Toast.PauseLayout;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Levels played from the level select with touches on the game's view. */
@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	private Player p;

	@Before
	public void start() {
		WimiPaySdk.setPaying(false);
		p = new Player();
	}

	@Test
	public void shotBouncesSticksPopsDropsAndWins() {
		GameScene g = play(0);
		// two reds at the top right, a blue hanging from them only; aimed up-left, off the left wall
		Player.grid(g, "00000011", "00000050");
		Ball blue = ball(g, 1, 6);
		colours(g, 1);
		shoot(50, 416);
		ShootBall shot = shot(g);
		assertEquals(1, shot.col);
		assertEquals(5, shot.row);
		assertNull(ball(g, 0, 6));
		assertNull(ball(g, 0, 7));
		assertNull(ball(g, 1, 6));
		assertEquals(130, g.getGameControl().getScoreSys().getFinalScore());
		// The blue's fall runs over frames, so the test waits until it is detached and the win
		// screen is on top.
		p.sleepUntil(() -> blue.getParent() == null && p.top() instanceof WinScene);
		assertNull(blue.getParent());
		WinScene win = p.top();
		assertEquals(1, win.isWin);
		assertEquals(130, win.score);
	}

	@Test
	public void threeMissesSinkTheClockShootsAndTheCordonLoses() {
		GameScene g = play(0);
		// a chain at the left down to line 11, which one sink brings to the cordon
		Player.grid(g, "10000000", "20000000", "10000000", "20000000", "10000000", "20000000",
				"10000000", "20000000", "10000000", "20000000", "10000000", "20000000");
		// A release this low fires nothing, and the shot count stays 0.
		shoot(278, 600);
		assertEquals(0, g.getGameControl().getScoreSys().getShootCount());
		colours(g, 3);
		shoot(278, 300);
		assertEquals(3, ball(g, 0, 4).getColor());
		colours(g, 4);
		shoot(278, 300);
		assertEquals(4, ball(g, 1, 3).getColor());
		assertEquals(35, ball(g, 0, 0).getY(), 0.01);
		colours(g, 3);
		p.wait(11000);
		assertEquals(3, g.getGameControl().getScoreSys().getShootCount());
		assertEquals(3, ball(g, 2, 4).getColor());
		assertEquals(35 + PullzeConstant.moveYDistance, ball(g, 0, 0).getY(), 0.01);
		WinScene lost = p.top();
		assertEquals(0, lost.isWin);
	}

	@Test
	public void changeBall() throws Exception {
		GameScene g = play(0);
		Share.setGold(p.activity, 50);
		p.tap(g.changeButton);
		// With 50 gold the change button opens a toast. Its billing button fails against the
		// refusing SDK, and gold and scene stay as they were. A second tap right after is turned
		// away with a warning.
		assertEquals(GameToastScene.BUY_HUAN2000JINBI, (int) get(p.top(), "toastType"));
		p.tap((ButtonEntity) get(p.top(), "button_lingqu"));
		assertEquals("领取失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(50, Share.getGold(p.activity));
		assertSame(g, p.top());
		p.tap(g.changeButton);
		assertEquals("请不要频繁点击！", ShadowToast.getTextOfLatestToast());
		assertSame(g, p.top());

		// Once changeTouch is true again, 200 gold lets the change be paid. It costs 100 and
		// replaces the ready colour.
		p.sleepUntil(() -> g.changeTouch);
		Share.setGold(p.activity, 200);
		int ready = g.shootBallList.get(0);
		p.tap(g.changeButton);
		assertEquals(GameToastScene.BUY_GENGHUAN, (int) get(p.top(), "toastType"));
		p.tap((ButtonEntity) get(p.top(), "button_use"));
		assertSame(g, p.top());
		assertEquals(100, Share.getGold(p.activity));
		assertNotEquals(ready, (int) g.shootBallList.get(0));
	}

	@Test
	public void skip() throws Exception {
		GameScene g = play(0);
		Share.setGold(p.activity, 50);
		p.tap(g.skipButton);
		assertEquals(GameToastScene.BUY_TIAO2000JINBI, (int) get(p.top(), "toastType"));
		p.tap((ButtonEntity) get(p.top(), "button_colse"));
		assertSame(g, p.top());

		p.sleepUntil(() -> g.skipTouch);
		Share.setGold(p.activity, 200);
		p.tap(g.skipButton);
		assertEquals(GameToastScene.BUY_TIAOGUO, (int) get(p.top(), "toastType"));
		p.tap((ButtonEntity) get(p.top(), "button_use"));
		// Skipping takes 100 of the 200 gold, opens level index 1 and starts it as a new scene.
		assertEquals(100, Share.getGold(p.activity));
		assertTrue(Share.getCountLevel(p.activity, 1));
		GameScene next = p.top();
		assertNotSame(g, next);
		assertEquals(1, GameScene.level);

		// Level index 2 is already open, so skip moves on without any toast. From there level 3 is
		// closed, and a different offer shows.
		Share.setCountLevel(p.activity, 2, true);
		p.tap(next.skipButton);
		assertNotSame(next, p.top());
		assertEquals(2, GameScene.level);
		p.tap(((GameScene) p.top()).skipButton);
		assertEquals(GameToastScene.BUY_2YUANJIESUO, (int) get(p.top(), "toastType"));
	}

	@Test
	public void pauseHoldsTheGame() throws Exception {
		GameScene g = play(0);
		GameControl c = g.getGameControl();
		colours(g, 5);
		// Nine seconds brings the clock near its ten-second shot. The pause holds it for three
		// seconds, and the shot fires 1.5 s after resuming, so the clock kept its place.
		p.wait(9000);
		p.tap(g.pauseButton);
		p.wait(3000);
		assertEquals(0, c.getScoreSys().getShootCount());
		p.tap(pause("backButton"));
		assertSame(g, p.top());
		p.wait(1500);
		assertEquals(1, c.getScoreSys().getShootCount());

		p.wait(1000);
		// A 100 ms wait leaves the ball mid-flight. While paused its Y stays still, and after
		// resuming it lands in the grid at its own col and row.
		shoot(278, 300, 100);
		ShootBall shot = shot(g);
		p.tap(g.pauseButton);
		float y = shot.getY();
		p.wait(2000);
		assertEquals(y, shot.getY(), 0);
		p.tap(pause("backButton"));
		p.wait(1000);
		assertSame(shot, ball(g, shot.col, shot.row));

		p.tap(g.pauseButton);
		p.tap(pause("resetButton"));
		GameScene again = p.top();
		assertNotSame(g, again);
		assertEquals(0, GameScene.level);
		assertEquals(0, again.getGameControl().getScoreSys().getShootCount());

		p.tap(again.pauseButton);
		p.tap(pause("menuButton"));
		assertTrue(p.top() instanceof LevelScene);
	}

	/** Starts a level from the level select and lets ready-go pass. */
	private GameScene play(int level) {
		p.tap(((MenuScene) p.top()).start);
		p.tap(((LevelScene) p.top()).levels[level]);
		p.wait(1800);
		return p.top();
	}

	private static Ball ball(GameScene g, int line, int slot) {
		return g.getGameControl().getGridManager().mlist.get(line).get(slot);
	}

	/** The colour of the next two balls of the shooter. */
	private static void colours(GameScene g, int colour) {
		g.shootBallList.clear();
		g.shootBallList.add(colour);
		g.shootBallList.add(colour);
	}

	private void shoot(float x, float y) {
		shoot(x, y, 1000);
	}

	private void shoot(float x, float y, int ms) {
		// Each shot presses at (271, 700), drags to the aim point and releases there, then runs ms
		// of frames for the flight.
		p.touch(MotionEvent.ACTION_DOWN, 271, 700);
		p.touch(MotionEvent.ACTION_MOVE, x, y);
		p.touch(MotionEvent.ACTION_UP, x, y);
		p.wait(ms);
	}

	private static ShootBall shot(GameScene g) {
		ShootBall shot = null;
		for (int i = 0; i < g.getChildCount(); i++) {
			if (g.getChild(i) instanceof ShootBall) {
				shot = (ShootBall) g.getChild(i);
			}
		}
		return shot;
	}

	/** A button of the pause screen on top. */
	private ButtonEntity pause(String name) throws Exception {
		PauseScene pause = p.top();
		// Scans the pause scene's children for its PauseLayout and reads the named button field
		// from it.
		for (int i = 0; ; i++) {
			if (pause.getChild(i) instanceof PauseLayout) {
				return get(pause.getChild(i), name);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(object);
	}
}
