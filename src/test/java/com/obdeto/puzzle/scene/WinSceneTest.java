/*
 * Tests the result screen WinScene, both after real games and after scenes that result() builds
 * straight from a bundle. It checks the screen's sprites and numbers, the next-level rules, and
 * the slot machine activity that some wins start. GameScene.firstBall_Y is static and moves with
 * each sink, so it is set back to 35 before each test, along with the music flag. shoot(win)
 * settles the outcome by rewriting the grid before one straight shot, and spin() runs the slot
 * machine by hand and returns its result to the game activity.
 */
package com.obdeto.puzzle.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import cn.wimipay.sdk.WimiPaySdk;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.puzzle.Player;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.scene.Toast.WinLayout;
import com.obdeto.puzzle.scene.Toast.WinToastScene;
import com.obsatro.wards.slot.R;
import com.obsatro.wards.slot.SlotMachineActivity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WinSceneTest {
	private Player player;

	@Before
	public void start() {
		GameScene.firstBall_Y = 35;
		MenuScene.isOpenBgMusic = true;
		player = new Player();
	}

	@Test
	public void winShowsTheResultAndNextStartsTheNextLevel() {
		play(0);
		shoot(true);
		WinScene result = player.top();
		WinLayout layout = find(result, WinLayout.class);
		assertEquals(1, count(layout, "game_zt_tg"));
		// A one-shot win of level 1 shows 90, the score for three popped balls, and three star
		// sprites. It also opens level index 1.
		assertEquals("1,1,90", Player.numbers(layout));
		assertEquals(3, count(layout, "game_tongguan_xx"));
		assertTrue(Share.getCountLevel(player.activity, 1));
		player.tap(button(result, 2));
		assertEquals(1, startedLevel());
	}

	@Test
	public void lossShowsTheResultRefusesNextAndReplays() {
		play(0);
		shoot(false);
		WinScene result = player.top();
		WinLayout layout = find(result, WinLayout.class);
		assertEquals(1, count(layout, "lost"));
		assertEquals("1,1,0", Player.numbers(layout));
		assertEquals(0, count(layout, "game_tongguan_xx"));
		player.tap(button(result, 2));
		// After a loss the next button only shows a toast and the result screen stays; replay
		// restarts level 0.
		assertEquals("闯关成功才能进入下一关哦！", ShadowToast.getTextOfLatestToast());
		assertEquals(result, player.top());
		player.tap(button(result, 1));
		assertEquals(0, startedLevel());
	}

	@Test
	public void levelThreeOnceAndLevelTwentyWinTheSlotMachinesPrize() {
		Share.setCountLevel(player.activity, 2, true);
		Share.setCountLevel(player.activity, 19, true);
		play(2);
		shoot(true);
		// Winning level 3 starts the slot machine with initIndex 3, and its answer 3 adds 100 gold
		// to the 200 held. A second win of level 3 starts no slot machine.
		assertEquals(3, spin(3));
		assertEquals(300, Share.getGold(player.activity));
		player.tap(button(player.top(), 1));
		player.wait(1800);
		shoot(true);
		assertNull(shadowOf(player.activity).getNextStartedActivityForResult());
		player.tap(button(player.top(), 0));
		assertTrue(player.top() instanceof LevelScene);
		play(19);
		shoot(true);
		// Level 20 starts the machine with initIndex -1, and the returned key is not fixed, so the
		// prize is looked up from it. A negative key counts as 0, meaning no prize.
		int prize = new int[] {0, 1000, 500, 100}[Math.max(spin(-1), 0)];
		assertEquals(300 + prize, Share.getGold(player.activity));
	}

	@Test
	public void winsOpenTheNextLevelAndNextFollowsTheChapterRules() {
		Share.setIsOpen(player.activity, false);
		// With the open flag off and chapter 0 not bought, next after a win at level 3 opens
		// nothing and shows a tips sprite. Next after a loss at level 1 opens nothing either.
		player.tap(button(result(3, 1), 2));
		assertFalse(Share.getCountLevel(player.activity, 3));
		assertEquals(1, count(player.top(), "toast_tips_word_wjs"));
		player.tap(button(result(1, 0), 2));
		assertFalse(Share.getCountLevel(player.activity, 1));
		Share.setCountNo(player.activity, 0, true);
		// Once chapter 0 is bought, a win at level 7 opens and starts level index 7. Next after a
		// loss there starts it too, since it is already open.
		player.tap(button(result(7, 1), 2));
		assertTrue(Share.getCountLevel(player.activity, 7));
		assertEquals(7, startedLevel());
		player.tap(button(result(7, 0), 2));
		assertEquals(7, startedLevel());
		// Level index 20 lies in chapter 1, so next shows an unlock offer. Paid through the SDK,
		// the offer buys the chapter and starts level 20.
		player.tap(button(result(20, 1), 2));
		WinToastScene offer = player.top();
		assertEquals(1, count(offer, "toast_tips_word_xyz"));
		WimiPaySdk.setPaying(true);
		player.tap(sprites(offer, "toast_button_unlock").get(0));
		WimiPaySdk.setPaying(false);
		assertTrue(Share.getCountNo(player.activity, 1));
		assertEquals(20, startedLevel());
		player.tap(button(result(5, 0), 0));
		assertTrue(player.top() instanceof LevelScene);
	}

	private int startedLevel() {
		assertTrue(player.top() instanceof GameScene);
		return GameScene.level;
	}

	private WinScene result(int level, int isWin) {
		SceneBundle bundle = new SceneBundle();
		bundle.putIntExtra("level", level);
		bundle.putIntExtra("iswin", isWin);
		bundle.putIntExtra("star", 0);
		bundle.putIntExtra("score", 0);
		bundle.putIntExtra("shootCount", 0);
		// The GameScene only provides the activity that WinScene needs. The bundle carries the
		// result to show, and 50 ms of frames let the screen come up.
		GameScene game = new GameScene();
		game.setActivity(player.activity);
		WinScene result = new WinScene(game);
		player.activity.startScene(result, bundle);
		player.wait(50);
		return result;
	}

	/** Plays the slot machine the result screen started, and hands its answer back. */
	private int spin(int initIndex) {
		// Takes the intent the result screen started for a result and checks its initIndex, which
		// reads 0 if absent. It then builds the slot machine from that intent, presses its mix
		// button and runs 11 s of frames. Finally it delivers the result code and data to the game
		// activity and returns the key.
		Intent intent = shadowOf(player.activity).getNextStartedActivityForResult().intent;
		assertEquals(initIndex, intent.getIntExtra("initIndex", 0));
		Activity slot = Robolectric.buildActivity(SlotMachineActivity.class, intent).setup().get();
		slot.findViewById(R.id.btn_mix).performClick();
		player.wait(11000);
		Intent data = shadowOf(slot).getResultIntent();
		shadowOf(player.activity).receiveResult(intent, shadowOf(slot).getResultCode(), data);
		return data.getIntExtra("slotMachine_key", 0);
	}

	private void play(int index) {
		if (player.top() instanceof MenuScene) {
			player.tap(((MenuScene) player.top()).start);
		}
		player.tap(((LevelScene) player.top()).levels[index]);
		player.wait(1800);
	}

	/** One shot straight up at a top line shaped to pop (a win) or to hold it low (a loss). */
	private void shoot(boolean win) {
		GameScene game = player.top();
		int c = game.shootBallList.get(0);
		if (win) {
			// Two balls of the ready colour sit at the top middle; the straight shot makes three
			// of them, and the top line empties.
			Player.grid(game, "000" + c + c + "000");
		} else {
			// c % 7 + 1 differs from c for c from 1 to 7 (7 gives 1), so the shot matches nothing.
			String empty = "00000000", other = "" + (c % 7 + 1);
			Player.grid(game, other + "0000000", empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, "000" + other + "0000");
		}
		float x = game.getRightX() / 2 + 6;
		player.touch(MotionEvent.ACTION_DOWN, x, 300);
		player.touch(MotionEvent.ACTION_UP, x, 300);
		player.wait(1000);
		if (win) {
			player.sleepUntil(() -> player.top() instanceof WinScene);
		}
	}

	/** The result screen's buttons: 0 menu, 1 replay, 2 next. */
	private static ButtonEntity button(WinScene result, int i) {
		return (ButtonEntity) result.buttonLayout.getChild(i);
	}

	private static int count(IEntity entity, String region) {
		return sprites(entity, region).size();
	}

	private static List<TiledSprite> sprites(IEntity entity, String region) {
		List<TiledSprite> found = new ArrayList<TiledSprite>();
		// Matches by identity with the packer's region of that name and searches the whole
		// subtree.
		if (entity instanceof TiledSprite && ((TiledSprite) entity).getTextureRegion() == TextureResources.getPackerRegion(region)) {
			found.add((TiledSprite) entity);
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			found.addAll(sprites(entity.getChild(i), region));
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	private static <T> T find(IEntity parent, Class<T> type) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (type.isInstance(parent.getChild(i))) {
				return (T) parent.getChild(i);
			}
		}
		return null;
	}
}
