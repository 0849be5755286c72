/*
 * Tests GameControl, ScoreSys, Clock, Map and Timer against a real level-0 GameScene started
 * through Player. game() fills p, g and c and may overwrite the grid with digit strings, so those
 * fields are usable only after it runs. Cells are read from mlist by line, then slot. Ball.col and
 * Ball.row carry that same line and slot, and groups are compared as unordered "col,row" sets.
 */
package com.obdeto.puzzle.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.puzzle.Player;
import com.obdeto.puzzle.PullzeConstant;
import com.obdeto.puzzle.data.Map;
import com.obdeto.puzzle.entity.Ball;
import com.obdeto.puzzle.scene.GameScene;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under play: same-colour groups, drops, sinking, win, game over, score and the shot clock. */
@RunWith(RobolectricTestRunner.class)
public class GameControlTest {
	private Player p;
	private GameScene g;
	private GameControl c;

	@Test
	public void sameColourGroupCrossesLinesOfBothKindsAndOnlyBallsCutFromTheTopDrop() {
		// The expected group shows that odd lines sit half a slot to the right. The centre (1,1)
		// touches (0,2) and (2,2) but not the 1s at (0,0) and (2,0), and (2,2) in turn reaches
		// (3,1).
		game("13100000", "21000000", "12100000", "01000000", "02000000");
		c.resetCheck();
		ArrayList<Ball> group = new ArrayList<Ball>();
		Ball centre = ball(1, 1);
		centre.setisChecked(true);
		centre.setStatus(Ball.Status.Wiped);
		group.add(centre);
		c.checkedSameColor(c.getGridManager(), group, centre);
		assertEquals(cells("1,1", "0,2", "2,2", "3,1"), cells(group));
		assertEquals(cells("4,1"), cells(c.droppedBall(c.getGridManager())));
	}

	@Test
	public void threeMissesInARowSinkTheGridOneLine() {
		game("10000000", "00000000", "00000001");
		c.setHasWiped(false);
		c.setHasWiped(false);
		// A wipe restarts the miss count, so only the third miss after it sinks the grid.
		c.setHasWiped(true);
		c.setHasWiped(false);
		c.setHasWiped(false);
		assertFalse(c.isCanMoveDown());
		c.setHasWiped(false);
		assertTrue(c.isCanMoveDown());
		float board = g.board.getY();
		c.moveDownAGrid();
		float line = PullzeConstant.moveYDistance;
		assertEquals(35 + line, GameScene.firstBall_Y, 0.01);
		assertEquals(35 + line, ball(0, 0).getY(), 0.01);
		assertEquals(35 + 3 * line, ball(2, 7).getY(), 0.01);
		assertEquals(board + line, g.board.getY(), 0.01);
		assertEquals(1, c.getMoveCount());
	}

	@Test
	public void emptyTopLineWinsAndALineAtTheCordonEndsTheGame() {
		game("00000001", "00000000", "00000000", "00000000", "00000000", "00000000",
				"00000000", "00000000", "00000000", "00000000", "00000000", "00000001");
		assertFalse(c.isWin());
		c.getGridManager().mlist.get(0).put(7, null);
		assertTrue(c.isWin());
		assertFalse(c.isCanShoot());
		assertFalse(c.isGameOver(ball(11, 7)));
		assertFalse(c.isGameOver(null));
		c.moveDownAGrid();
		assertTrue(c.isGameOver(null));
		assertFalse(c.isGameStart());
		assertFalse(c.isGameOver(ball(11, 7)));
	}

	@Test
	public void clusterAndComboScore() {
		ScoreSys s = new ScoreSys();
		s.aroundScore(3);
		assertEquals(90, s.getFinalScore());
		s.setIsShootAgain(true);
		s.aroundScore(5);
		// The first repeat shot adds 200 to the 180 scored for five balls. A second repeat makes a
		// combo, which is worth 400.
		assertEquals(90 + 200 + 180, s.getFinalScore());
		assertFalse(s.isCombo());
		s.setIsShootAgain(true);
		assertTrue(s.isCombo());
		s.aroundScore(4);
		assertEquals(470 + 400 + 130, s.getFinalScore());
		s.setIsShootAgain(false);
		assertFalse(s.isCombo());
		s.reset();
		assertEquals(0, s.getFinalScore());
	}

	@Test
	public void clockHoldsWhileNoShotIsPossibleThenShootsAfterTenSeconds() throws Exception {
		game();
		Field field = GameScene.class.getDeclaredField("clock");
		field.setAccessible(true);
		Clock clock = (Clock) field.get(g);
		c.setCanShoot(false);
		p.wait(12000);
		assertEquals(0, c.getScoreSys().getShootCount());
		c.setCanShoot(true);
		int shown = until(() -> clock.number.isVisible());
		// The countdown shows tile 4 about five seconds after shooting is allowed, and it fires at
		// about ten seconds.
		assertEquals(5000, shown, 550);
		assertEquals(4, clock.number.getCurrentTileIndex());
		assertEquals(10000, shown + until(() -> c.getScoreSys().getShootCount() == 1), 550);
	}

	@Test
	public void levelDigitsFillTheGridEightAndSevenALine() throws Exception {
		game();
		String digits = new BufferedReader(new InputStreamReader(p.activity.getAssets().open("Levels.txt"))).readLine();
		for (int level : new int[] {0, 999}) {
			int[][] map = new Map().loadLevel(level, p.activity);
			// Each level takes 75 digits, five lines of 8 and five of 7, so level 999 starts at
			// digit 74925.
			int at = level * 75;
			for (int line = 0; line < 10; line++) {
				for (int slot = 0; slot < 8; slot++) {
					boolean cell = slot < 8 - line % 2;
					int colour = cell ? digits.charAt(at++) - '0' : 0;
					assertEquals(colour, map[line][slot]);
					if (level == 0) {
						assertEquals(colour, ball(line, slot) == null ? 0 : ball(line, slot).getColor());
					}
				}
			}
		}
	}

	@Test
	public void timerCountsEachPlaySpanOnce() throws Exception {
		Timer timer = new Timer();
		timer.startCalTime();
		Thread.sleep(150);
		timer.pauseCalTime();
		timer.startCalTime();
		Thread.sleep(150);
		timer.pauseCalTime();
		Thread.sleep(600);
		timer.endCalTime();
		// Only the two 150 ms spans count, not the 600 ms after the pause.
		assertEquals(300, timer.getUseTime(), 250);
	}

	/** A level in play after ready-go, its grid replaced by the given lines, a digit a ball. */
	private void game(String... lines) {
		p = new Player();
		SceneBundle bundle = new SceneBundle();
		bundle.putIntExtra("level", 0);
		p.activity.startScene(new GameScene(), bundle);
		p.wait(1800);
		g = p.top();
		c = g.getGameControl();
		if (lines.length == 0) {
			return;
		}
		Player.grid(g, lines);
	}

	private Ball ball(int line, int slot) {
		return c.getGridManager().mlist.get(line).get(slot);
	}

	private static HashSet<String> cells(String... cells) {
		return new HashSet<String>(Arrays.asList(cells));
	}

	private static HashSet<String> cells(ArrayList<Ball> balls) {
		HashSet<String> cells = new HashSet<String>();
		for (Ball ball : balls) {
			cells.add(ball.col + "," + ball.row);
		}
		return cells;
	}

	/** Runs frames until the condition holds; the milliseconds it took. */
	private int until(BooleanSupplier condition) {
		int ms = 0;
		// Steps in 20 ms increments up to 15 s; a condition that is never met returns 15000.
		while (!condition.getAsBoolean() && ms < 15000) {
			p.wait(20);
			ms += 20;
		}
		return ms;
	}
}
