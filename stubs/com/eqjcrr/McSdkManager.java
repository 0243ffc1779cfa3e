// Stand-in for the game SDK (com.eqjcrr), which is not served by any registry; see README.
// Billing always answers unpaid unless a test sets PAID; ads, privacy text and the exit dialog are
// plain placeholders; events, messages and lifecycle calls are only logged.
package com.eqjcrr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eqjcrr.iemaikhtk.ExitListener;
import com.eqjcrr.iemaikhtk.PayListener;
import com.eqjcrr.iemaikhtk.ewt;

public class McSdkManager {
	static final String TAG = "McSdk";
	private static final McSdkManager INSTANCE = new McSdkManager();

	/** Billing answer: false (unpaid) unless a test sets it. */
	public static boolean PAID = false;

	private Dialog nativeAd;

	public static McSdkManager getInstance() {
		return INSTANCE;
	}

	void init(Application application) {
		Log.d(TAG, "init " + application.getPackageName());
	}

	public void activityInit(Activity activity) {
		McUIManager.getInstance().activity = activity;
		Log.d(TAG, "activityInit " + activity.getClass().getSimpleName());
	}

	public int getGGValue() {
		return 0;
	}

	public void mcpay(int id, float price, String name, PayListener listener) {
		Log.d(TAG, "mcpay " + id + " " + price + " " + name);
		if (PAID) {
			listener.onSuccess(id);
		} else {
			listener.onFalse(id);
		}
	}

	/** Unpaid: there is no order to award, so the listener is not called. */
	public void doQuery(PayListener listener) {
		Log.d(TAG, "doQuery");
		if (PAID) {
			listener.onSuccess(0);
		}
	}

	public void wbap(ewt listener) {
		showAd("横幅广告", listener, false);
	}

	public void nsob(ewt listener) {
		showAd("插屏广告", listener, false);
	}

	public void nativeCpingObg(int x, int y, int size, ewt listener) {
		nativeAd = showAd("原生广告 " + x + "," + y + "," + size, listener, false);
	}

	public void hideNativeCpingObg() {
		if (nativeAd != null) {
			nativeAd.dismiss();
			nativeAd = null;
		}
	}

	public void fsSpingObj(ewt listener) {
		showAd("全屏视频广告", listener, false);
	}

	public void ktupgxmep(ewt listener) {
		showAd("激励视频广告", listener, true);
	}

	/** A placeholder ad in a dialog; a reward ad has a "watched" control that completes it. */
	private Dialog showAd(String name, final ewt listener, boolean reward) {
		Log.d(TAG, "showAd " + name);
		LinearLayout layout = new LinearLayout(McUIManager.getInstance().activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(layout.getContext());
		text.setText(name);
		text.setTextColor(Color.BLACK);
		text.setBackgroundColor(0xFFFFE082);
		text.setPadding(48, 48, 48, 48);
		layout.addView(text);
		final Dialog dialog = McUIManager.getInstance().showDialogView(layout);
		if (listener == null) {
			return dialog;
		}
		final boolean[] finished = {false};
		text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onClick();
			}
		});
		if (reward) {
			Button watched = new Button(layout.getContext());
			watched.setText("看完视频");
			watched.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finished[0] = true;
					listener.onCompleteAward();
					dialog.dismiss();
				}
			});
			layout.addView(watched);
		}
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.onClose(finished[0]);
			}
		});
		listener.onGgShow();
		return dialog;
	}

	public void ysxy(Activity activity) {
		TextView text = new TextView(activity);
		text.setText("隐私协议\n\n本应用按隐私政策收集和使用信息。");
		text.setPadding(48, 48, 48, 48);
		McUIManager.getInstance().showDialogView(text);
	}

	public void more() {
		Log.d(TAG, "more");
	}

	public void onEvent(String event) {
		Log.d(TAG, "onEvent " + event);
	}

	public void onEventValue(String event) {
		Log.d(TAG, "onEventValue " + event);
	}

	public void getMessage(String message, ewt listener) {
		Log.d(TAG, "getMessage " + message);
	}

	public void sendMessage(String message, ewt listener) {
		Log.d(TAG, "sendMessage " + message);
	}

	public void exit(final ExitListener listener) {
		final Activity activity = McUIManager.getInstance().activity;
		new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏吗?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onExit();
						activity.finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel();
					}
				})
				.show();
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}

	public void onStart() {
		Log.d(TAG, "onStart");
	}

	public void onStop() {
		Log.d(TAG, "onStop");
	}

	public void onRestart() {
		Log.d(TAG, "onRestart");
	}

	public void onDestroy() {
		Log.d(TAG, "onDestroy");
	}

	public void onNewIntentInvoked(Intent intent) {
		Log.d(TAG, "onNewIntentInvoked " + intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
