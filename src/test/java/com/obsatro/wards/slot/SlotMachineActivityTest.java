/*
 * Drives the slot machine activity under Robolectric, moving the main Looper's clock forward with
 * idle so that the spin, the tip and the finish happen on a fixed timeline. An initIndex extra of
 * 3 or 0 fixes the result, and -1 leaves the choice to the activity. Each case reads the three
 * wheel positions with wheels and the tip text with text, then checks the result intent under
 * slotMachine_key.
 */
package com.obsatro.wards.slot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obsatro.wards.slot.widget.WheelView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlotMachineActivityTest {
	/**
	 * Tip texts indexed by result: 0 is for a loss, and 1 to 3 are for a win whose wheels all stop
	 * on item result minus 1.
	 */
	private static final String[] MESSAGES = {"没有抽中,请再接再励", "恭喜你获得1000金币", "恭喜你获得500金币", "恭喜你获得100金币"};

	@Test
	public void presetSpinStopsOnTheHundredGoldItemShowsItAndReturnsIt() {
		SlotMachineActivity slot = Robolectric.buildActivity(SlotMachineActivity.class,
				new Intent().putExtra("initIndex", 3)).setup().get();
		assertEquals("01", text(slot, R.id.lottery_count_text));
		slot.findViewById(R.id.btn_mix).performClick();
		// The count reads 00 after both clicks, so only one spin is taken from a count of 01.
		slot.findViewById(R.id.btn_mix).performClick();
		assertEquals("00", text(slot, R.id.lottery_count_text));
		// At 5.6 s the wheels have stopped on item 2, which is result 3 minus 1, but the tip is
		// not shown yet; it must appear by 7.6 s.
		idle(5600);
		assertArrayEquals(new int[] {2, 2, 2}, wheels(slot));
		assertNotEquals(MESSAGES[3], text(slot, R.id.tip_text1));
		idle(2000);
		assertEquals(MESSAGES[3], text(slot, R.id.tip_text1));
		assertFalse(slot.isFinishing());
		// The activity finishes between 7.6 s and 10.6 s and returns RESULT_OK with the result
		// under slotMachine_key.
		idle(3000);
		assertTrue(slot.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(slot).getResultCode());
		assertEquals(3, shadowOf(slot).getResultIntent().getIntExtra("slotMachine_key", 0));

		SlotMachineActivity none = Robolectric.buildActivity(SlotMachineActivity.class,
				new Intent().putExtra("initIndex", 0)).setup().get();
		none.findViewById(R.id.btn_mix).performClick();
		idle(11000);
		int[] items = wheels(none);
		// A loss leaves the three wheels on three different items.
		assertTrue(items[0] != items[1] && items[1] != items[2] && items[0] != items[2]);
		assertEquals(MESSAGES[0], text(none, R.id.tip_text1));
	}

	@Test
	public void nativeSpinEndsOnThePickedResult() {
		boolean won = false;
		boolean lost = false;
		// Up to 30 fresh activities are spun until both a win and a loss have been seen; the last
		// assert fails if all runs give only one kind.
		for (int i = 0; i < 30 && !(won && lost); i++) {
			SlotMachineActivity slot = Robolectric.buildActivity(SlotMachineActivity.class,
					new Intent().putExtra("initIndex", -1)).setup().get();
			slot.findViewById(R.id.btn_mix).performClick();
			idle(11000);
			// The default of 0 differs from the loss value -1, so a missing result goes to the
			// loss branch and fails its check.
			int index = shadowOf(slot).getResultIntent().getIntExtra("slotMachine_key", 0);
			int[] items = wheels(slot);
			if (index > 0) {
				won = true;
				assertArrayEquals(new int[] {index - 1, index - 1, index - 1}, items);
			} else {
				lost = true;
				assertEquals(-1, index);
				assertTrue(items[0] != items[1] && items[1] != items[2] && items[0] != items[2]);
			}
			// For a loss, index -1 is clamped to 0, which selects the loss tip.
			assertEquals(MESSAGES[Math.max(index, 0)], text(slot, R.id.tip_text1));
		}
		assertTrue(won && lost);
	}

	private static void idle(int milliseconds) {
		// Advances the paused main Looper's clock and runs every task that falls due within that
		// time, including the engine frames and the activity's delayed steps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	private static String text(Activity slot, int id) {
		return ((TextView) slot.findViewById(id)).getText().toString();
	}

	/**
	 * Current items of the wheels slot_1, slot_2 and slot_3, in that order.
	 */
	private static int[] wheels(Activity slot) {
		int[] items = new int[3];
		int[] ids = {R.id.slot_1, R.id.slot_2, R.id.slot_3};
		for (int i = 0; i < 3; i++) {
			items[i] = ((WheelView) slot.findViewById(ids[i])).getCurrentItem();
		}
		return items;
	}
}
