/*
 * Static helpers for screens: hiding the soft keyboard, converting dp to pixels and reading the
 * screen width in dp.
 */
package com.vivo.mobilead.demo.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class Utils {

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 1 dp at density 1.5
        // gives 1.5 + 0.5 = 2 pixels instead of 1.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Screen width in dp.
     */
    public static int getScreenDp(Context context) {
        return context.getResources().getConfiguration().screenWidthDp;
    }
}
