/*
 * Tests the level select reached from the menu: lock icons, paging across 50 pages, the gold
 * display, and opening levels and chapters with gold or the pay SDK. GameScene.level is static and
 * the SDK's paying flag is global, so both are reset before and after each test. open() sets the
 * gold before start is tapped, so the new scene shows that amount.
 */
package com.obdeto.puzzle.scene;

import static org.junit.Assert.*;

import cn.wimipay.sdk.WimiPaySdk;

import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.Player;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.scene.Toast.LevelToastScene;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSceneTest {
	private Player p;
	private LevelScene level;

	@Before
	@After
	public void reset() {
		WimiPaySdk.setPaying(false);
		GameScene.level = -1;
	}

	private void open(int gold) {
		p = new Player();
		Share.setGold(p.activity, gold);
		p.tap(((MenuScene) p.top()).start);
		level = p.top();
	}

	private void tapToast(String button) throws Exception {
		Field f = LevelToastScene.class.getDeclaredField(button);
		f.setAccessible(true);
		p.tap((ButtonEntity) f.get(p.top()));
	}

	@Test
	public void chapterOneShowsLevelOneOpenPagesStopAtEndsAndLevelOneStarts() {
		open(350);
		assertFalse(level.lock[0].isVisible());
		for (int i = 1; i < 20; i++) {
			assertTrue(level.lock[i].isVisible());
		}
		// At first only level 1 is open; its button shows 1 and the page counter shows 1/50.
		assertEquals("1", Player.digits(level.layout[0]));
		assertEquals("350", Player.digits(level.goldNum));
		assertEquals("1/50", level.countNoText.getText());

		Share.setCountLevel(p.activity, 20, true);
		p.tap(level.next);
		assertEquals("2/50", level.countNoText.getText());
		// Each page holds 20 levels, so page 2 begins at level 21.
		assertEquals("21", Player.digits(level.layout[0]));
		// Fifty taps past either end leave the counter at 50/50, and then at 1/50.
		for (int i = 0; i < 50; i++) {
			p.tap(level.next);
		}
		assertEquals("50/50", level.countNoText.getText());
		for (int i = 0; i < 50; i++) {
			p.tap(level.last);
		}
		assertEquals("1/50", level.countNoText.getText());
		assertEquals("1", Player.digits(level.layout[0]));

		p.tap(level.levels[0]);
		assertTrue(p.top() instanceof GameScene);
		assertEquals(0, GameScene.level);
	}

	@Test
	public void lockedLevelTwoBoughtWith200Gold() throws Exception {
		open(250);
		p.tap(level.levels[1]);
		assertTrue(p.top() instanceof LevelToastScene);
		tapToast("button_buy");
		// Buying level 2 takes 200 of the 250 gold, opens index 1 and starts it at once.
		assertEquals(50, Share.getGold(p.activity));
		assertTrue(Share.getCountLevel(p.activity, 1));
		assertTrue(p.top() instanceof GameScene);
		assertEquals(1, GameScene.level);
	}

	@Test
	public void lockedLevelTwoShortOfGoldOffersBillingRefusedUnpaid() throws Exception {
		open(150);
		p.tap(level.levels[1]);
		// At 150 gold, short of 200, the toast's billing button is used instead. The refusing SDK
		// leaves gold and lock unchanged.
		tapToast("button_lingqu");
		assertEquals("解锁失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(150, Share.getGold(p.activity));
		assertFalse(Share.getCountLevel(p.activity, 1));
		assertSame(level, p.top());
	}

	@Test
	public void lockedLevelOfUnboughtChapterSaysSoPaidLockBuysItAndBackReturns() throws Exception {
		open(500);
		p.tap(level.next);
		// Page 2 belongs to chapter index 1, which is not bought yet, so its levels answer with a
		// toast only.
		p.tap(level.levels[5]);
		assertEquals("此章未解锁哦", ShadowToast.getTextOfLatestToast());
		assertSame(level, p.top());

		WimiPaySdk.setPaying(true);
		p.tap(level.openLock);
		tapToast("button_jiesuo");
		// Paying buys chapter index 1, and the page stays on 2.
		assertTrue(Share.getCountNo(p.activity, 1));
		assertEquals("21", Player.digits(level.layout[0]));
		p.tap(level.back);
		assertTrue(p.top() instanceof MenuScene);
	}

	@Test
	public void lockButtonOffersChapterThroughBillingAndRefusesQuickSecondTap() throws Exception {
		open(500);
		p.tap(level.openLock);
		assertTrue(p.top() instanceof LevelToastScene);
		tapToast("button_jiesuo");
		assertEquals("解锁失败！", ShadowToast.getTextOfLatestToast());
		assertFalse(Share.getCountNo(p.activity, 0));
		assertSame(level, p.top());

		// A second tap right after the first is refused.
		p.tap(level.openLock);
		assertEquals("请不要频繁点击！", ShadowToast.getTextOfLatestToast());
		assertSame(level, p.top());
	}
}
