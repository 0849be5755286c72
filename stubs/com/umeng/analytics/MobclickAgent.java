/*
 * Plain stand-in of the Umeng analytics SDK: it records nothing and reaches no server.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(final Context pContext) {
	}

	public static void onPause(final Context pContext) {
	}

	public static void onError(final Context pContext) {
	}
}
