/*
 * Checks InfoUtil under Robolectric against the test manifest, the shadowed telephony service and
 * the clock. The first test also shows that the channel is cached in preferences and that the
 * cached value wins afterwards; the second walks several IMSI prefixes through the operator code
 * and its label.
 */
package cn.obdeto.wiorange.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoUtilTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void callsAnswerFromTheManifestThePhoneAndTheDate() {
		assertEquals("obdeto_market", InfoUtil.getChannel(app));
		// After getChannel, the manifest value is stored in file Channel under the key
		// SaveChannel.
		assertEquals("obdeto_market", SharedPreferencesUtil.getString(app, "Channel", "SaveChannel", null));
		SharedPreferencesUtil.editString(app, "Channel", "SaveChannel", "cached_market");
		// Once the cached value changes, it is returned instead of the manifest's.
		assertEquals("cached_market", InfoUtil.getChannel(app));
		assertEquals("obdeto_puzzle", InfoUtil.getAppId(app));
		// With no subscriber id set, the IMSI comes back as 000000 and the phone type is
		// SERVER_MOBILE.
		assertEquals("000000", InfoUtil.getIMSI(app));
		assertEquals(InfoUtil.SERVER_MOBILE, InfoUtil.getPhoneType(app));
		shadowOf(telephony()).setDeviceId("861234567890123");
		assertEquals("861234567890123", InfoUtil.getIMEI(app));
		assertEquals(LocalDate.now().toString(), InfoUtil.getNowDay());
	}

	@Test
	public void operatorFollowsTheImsiPrefix() {
		// Each case is IMSI, expected type code and label; the prefixes 46000, 46002, 46001 and
		// 46003 give 2, 2, 1 and 3, and a prefix outside them falls back to 2.
		String[][] cases = {{"460001234567890", "2", "移动"}, {"460021234567890", "2", "移动"},
				{"460011234567890", "1", "联通"}, {"460031234567890", "3", "电信"}, {"310260000000000", "2", "移动"}};
		for (String[] c : cases) {
			shadowOf(telephony()).setSubscriberId(c[0]);
			assertEquals(c[0], InfoUtil.getIMSI(app));
			// The IMSI is passed as the assertion message, so a failure names its case.
			assertEquals(c[0], Integer.parseInt(c[1]), InfoUtil.getPhoneType(app));
			assertEquals(c[0], c[2], InfoUtil.getPhoneTypeToString(app));
		}
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
