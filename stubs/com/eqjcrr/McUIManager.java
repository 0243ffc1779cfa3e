// Stand-in for the game SDK (com.eqjcrr), which is not served by any registry; see README.
package com.eqjcrr;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.eqjcrr.iemaikhtk.RunUICallback;

/** Toasts, UI-thread calls and dialogs over the activity handed to McSdkManager.activityInit. */
public class McUIManager {
	private static final McUIManager INSTANCE = new McUIManager();

	Activity activity;

	public static McUIManager getInstance() {
		return INSTANCE;
	}

	public void toastShow(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	public void runUiThead(final RunUICallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.uiCallBack();
			}
		});
	}

	public Dialog showDialogView(View view) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}
}
