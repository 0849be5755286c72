/*
 * Checks the values Share gives on a fresh application: 200 gold, the open flag set, level 0, only
 * the first level open and no chapter bought. setOpenLevel and setLevel keep the higher value, so
 * writing 20 and then 5 leaves 20.
 */
package com.obdeto.puzzle.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	@Test
	public void freshValuesAndRaiseOnlyLevels() {
		Context c = RuntimeEnvironment.getApplication();
		assertEquals(200, Share.getGold(c));
		assertTrue(Share.getIsOpen(c));
		assertEquals(0, Share.getTLevel(c));
		assertTrue(Share.getCountLevel(c, 0));
		assertFalse(Share.getCountLevel(c, 1));
		assertFalse(Share.getCountNo(c, 0));
		Share.setOpenLevel(c, 20);
		Share.setOpenLevel(c, 5);
		assertEquals(20, Share.getOpenLevel(c));
		Share.setLevel(c, 7);
		Share.setLevel(c, 3);
		assertEquals(7, Share.getLevel(c));
	}
}
