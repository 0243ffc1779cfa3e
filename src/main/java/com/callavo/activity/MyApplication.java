/*
 * Runs McSdkApplication's startup first, then logs a marker line.
 */
package com.callavo.activity;

import com.eqjcrr.McSdkApplication;

public class MyApplication extends McSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        System.out.println("===appinit===");

    }
}
