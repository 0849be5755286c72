/*
 * Reads and writes one string value in a private preferences file named by the caller; a write
 * uses commit, so the value is stored before editString returns.
 */
package cn.obdeto.wiorange.sdk.util;

import android.content.Context;

/**
 * 读写指定文件中的字符串配置
 */
public class SharedPreferencesUtil {
	public static String getString(Context context, String fileName, String key, String defValue) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void editString(Context context, String fileName, String key, String value) {
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
