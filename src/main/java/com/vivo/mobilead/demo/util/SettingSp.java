/*
 * A process-wide holder of one private SharedPreferences file named "setting". init must run
 * before any read, since reads go straight to the stored instance.
 */
package com.vivo.mobilead.demo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The demo's saved settings, such as the position ids of the ad screens.
 */
public class SettingSp {

    private static final SettingSp INSTANCE = new SettingSp();

    private SharedPreferences sp;

    public static SettingSp getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context keeps the singleton from holding on to the Activity that called
        // init.
        sp = context.getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }
}
