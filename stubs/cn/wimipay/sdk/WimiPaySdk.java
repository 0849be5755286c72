/*
 * Plain stand-in of the WimiPay billing SDK: no payment service is reached. Every purchase is
 * answered unpaid, with onBuyProductFailed on the main thread, unless a test's own call to
 * setPaying(true) has said otherwise; then onBuyProductOK comes with a new trade id.
 */
package cn.wimipay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class WimiPaySdk {
	public static final String ERROR_NOT_PAID = "NOT_PAID";

	private static boolean sPaying;

	/** For tests only: nothing in the game calls it. */
	public static void setPaying(final boolean pPaying) {
		sPaying = pPaying;
	}

	public static void init(final Activity pActivity) {
	}

	public static void onDestroy() {
	}

	public static void buy(final Activity pActivity, final String pItemID, final String pName, final String pPrice, final WimiPaymentCallback pCallback) {
		buy(0, pActivity, pItemID, pName, pPrice, pCallback);
	}

	public static void buy(final int pType, final Activity pActivity, final String pItemID, final String pName, final String pPrice, final WimiPaymentCallback pCallback) {
		final boolean paid = sPaying;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if(paid) {
					pCallback.onBuyProductOK(pItemID, UUID.randomUUID().toString());
				} else {
					pCallback.onBuyProductFailed(pItemID, ERROR_NOT_PAID);
				}
			}
		});
	}
}
