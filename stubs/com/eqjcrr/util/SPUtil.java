// Stand-in for the game SDK (com.eqjcrr), which is not served by any registry; see README.
package com.eqjcrr.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Int values kept in the app's SharedPreferences. */
public class SPUtil {
	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences("mcsdk", Context.MODE_PRIVATE);
	}

	public static int getValue(Context context, String key, int defValue) {
		return sp(context).getInt(key, defValue);
	}

	public static void putValue(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).apply();
	}
}
