// Stand-in for the game SDK (com.eqjcrr), which is not served by any registry; see README.
package com.eqjcrr;

import android.app.Application;

/** Starts the SDK with the application. */
public class McSdkApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		McSdkManager.getInstance().init(this);
	}
}
