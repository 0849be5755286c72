/*
 * Plain stand-in of the Umeng update SDK: it looks for no update and reaches no server.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void update(final Context pContext) {
	}
}
