/*
 * Tests the main menu: background music, the sound toggle kept in Share, the more-games button,
 * the exit dialog, the help, box and mall screens, and what pausing the activity does to frames,
 * music and a running game. MenuScene.isOpenBgMusic is static and the pay SDK's paying flag is
 * global, so both are set before each test and restored after it.
 */
package com.obdeto.puzzle.scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.wimipay.sdk.WimiPaySdk;

import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.Player;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.res.SoundManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {
	private Player p;
	private MenuScene menu;

	@Before
	public void start() {
		MenuScene.isOpenBgMusic = true;
		WimiPaySdk.setPaying(false);
		p = new Player();
		menu = p.top();
	}

	@After
	public void unpay() {
		WimiPaySdk.setPaying(false);
		MenuScene.isOpenBgMusic = true;
	}

	@SuppressWarnings("unchecked")
	private static Music music() throws Exception {
		Field f = SoundManager.class.getDeclaredField("musicdMaps");
		f.setAccessible(true);
		return ((Map<String, Music>) f.get(SoundManager.getSound())).get(SoundManager.BG);
	}

	@Test
	public void startShowsMenuWithMusic() throws Exception {
		assertTrue(p.top() instanceof MenuScene);
		assertTrue(music().isPlaying());
	}

	@Test
	public void soundButtonTurnsSoundOffForNextStartAndOnAgain() throws Exception {
		p.tap(menu.audio);
		// Tile 1 of the audio button means sound off, and the choice is saved in Share.
		assertEquals(1, menu.audio.getCurrentTileIndex());
		assertFalse(music().isPlaying());
		assertFalse(Share.getIsSound(p.activity));

		// A second Player starts the app again and reads the saved flag, so the new menu comes up
		// silent with tile 1.
		Player again = new Player();
		MenuScene second = again.top();
		assertEquals(1, second.audio.getCurrentTileIndex());
		assertFalse(music().isPlaying());
		again.tap(second.audio);
		assertEquals(0, second.audio.getCurrentTileIndex());
		assertTrue(music().isPlaying());
		assertTrue(Share.getIsSound(p.activity));
	}

	@Test
	public void moreGamesOpensTheLink() {
		// More games leaves the engine: it starts a VIEW intent for a web address instead of
		// opening a scene.
		p.tap(menu.more);
		Intent intent = shadowOf(p.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://m.moregames.example/ucjy", intent.getDataString());
	}

	@Test
	public void backAsksToExitCancelStaysConfirmFinishes() {
		// The back key on the menu asks before exiting. The negative button keeps the activity
		// running and the positive one finishes it. The short waits let the main looper handle the
		// click.
		p.back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出游戏", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		p.wait(50);
		assertFalse(p.activity.isFinishing());
		assertSame(menu, p.top());

		p.back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		p.wait(50);
		assertTrue(p.activity.isFinishing());
	}

	private void opensAndBackKeyReturns(ButtonEntity button, Class<?> screen) throws Exception {
		p.tap(button);
		assertEquals(screen, p.top().getClass());
		p.back();
		assertSame(menu, p.top());
		// Returning from a sub-screen keeps the music playing.
		assertTrue(music().isPlaying());
	}

	@Test
	public void helpOpensAndBackKeyReturns() throws Exception {
		opensAndBackKeyReturns(menu.help, HelpScene.class);
	}

	@Test
	public void boxOpensAndBackKeyOrBackButtonReturns() throws Exception {
		opensAndBackKeyReturns(menu.box, BoxScene.class);
		p.tap(menu.box);
		p.tap(((BoxScene) p.top()).back);
		assertSame(menu, p.top());
	}

	@Test
	public void mallShowsGoldSellsThroughBillingAndReturns() {
		Share.setGold(p.activity, 350);
		p.tap(menu.mall);
		MallScene mall = p.top();
		List<ButtonEntity> buy = new ArrayList<ButtonEntity>();
		// The mall's buy buttons are gathered in child order. With billing refused the first buys
		// nothing. Once paying is on, it adds 2000 gold and the second adds 10000, and the mall's
		// number updates at once.
		for (int i = 0; i < mall.layout.getChildCount(); i++) {
			IEntity child = mall.layout.getChild(i);
			if (child instanceof ButtonEntity) {
				buy.add((ButtonEntity) child);
			}
		}
		assertEquals("350", Player.numbers(mall.layout));

		p.tap(buy.get(0));
		assertEquals("购买失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(350, Share.getGold(p.activity));

		WimiPaySdk.setPaying(true);
		p.tap(buy.get(0));
		assertEquals(2350, Share.getGold(p.activity));
		assertEquals("2350", Player.numbers(mall.layout));
		p.tap(buy.get(1));
		assertEquals(12350, Share.getGold(p.activity));
		assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());

		p.tap(mall.back);
		assertSame(menu, p.top());
	}

	@Test
	public void pauseAndResumeStopAndRestartMusicFramesAndGame() throws Exception {
		final int[] frames = new int[1];
		// The handler counts the menu's frames, showing that pause stops the engine's updates and
		// resume restarts them.
		menu.registerUpdateHandler(new IUpdateHandler() {
			public void onUpdate(float pSecondsElapsed) {
				frames[0]++;
			}

			public void reset() {
			}
		});
		p.controller.pause();
		int before = frames[0];
		p.wait(500);
		assertEquals(before, frames[0]);
		assertFalse(music().isPlaying());

		p.controller.resume();
		p.wait(500);
		assertTrue(frames[0] > before + 10);
		assertTrue(music().isPlaying());

		p.tap(menu.start);
		p.tap(((LevelScene) p.top()).levels[0]);
		GameScene game = p.top();
		// Pausing the activity during a game pauses the game too, and resuming lifts the pause.
		p.controller.pause();
		assertTrue(game.isGamePause());
		p.controller.resume();
		assertFalse(game.isGamePause());
	}
}
