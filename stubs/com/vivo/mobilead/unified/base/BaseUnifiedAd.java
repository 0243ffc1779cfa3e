// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * What the ad kinds share: a load answers on the main looper after loadAd returns, an ad is a
 * placeholder view naming it and its position id, and bidding notifications are logged.
 */
public abstract class BaseUnifiedAd {
    private static final int ERROR_NO_POSITION_ID = 402;
    protected static final String TAG = "VivoAd";

    protected final Activity activity;
    protected final AdParams adParams;
    private final BaseAdListener adListener;
    protected MediaListener mediaListener;
    /** True once a load has answered onAdReady. */
    protected boolean ready;
    /** A video ad reports onVideoStart when shown and onVideoCompletion when closed. */
    protected boolean video;
    private View adView;
    private Dialog dialog;

    /** adListener may be null where a kind reports through its own listener instead. */
    protected BaseUnifiedAd(Activity activity, AdParams adParams, BaseAdListener adListener) {
        this.activity = activity;
        this.adParams = adParams;
        this.adListener = adListener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** Answers on the main looper, after loadAd has returned. */
    public void loadAd() {
        // No request is made here: the answer rests on the position id alone, where the vivo SDK
        // fetches an ad over the network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adParams.getPositionId())) {
                    onFailed(new VivoAdError(ERROR_NO_POSITION_ID, "position id is empty"));
                } else {
                    ready = true;
                    onReady();
                }
            }
        });
    }

    protected abstract void onReady();

    protected void onFailed(VivoAdError error) {
        adListener.onAdFailed(error);
    }

    protected void onShow() {
        adListener.onAdShow();
        if (video && mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }

    protected void onClick() {
        adListener.onAdClick();
    }

    protected void onClose() {
        if (video && mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
        adListener.onAdClose();
    }

    /** The floor price when one is set, else 0. */
    public int getPrice() {
        return Math.max(adParams.getFloorPrice(), 0);
    }

    public String getPriceLevel() {
        return "";
    }

    public void sendWinNotification(int secondPrice) {
        Log.d(TAG, "win " + adParams.getPositionId() + " second price " + secondPrice);
    }

    public void sendLossNotification(int code, int winPrice) {
        Log.d(TAG, "loss " + adParams.getPositionId() + " code " + code + " win price " + winPrice);
    }

    /**
     * A new placeholder for this ad: attaching it reports onShow once, a click on its text onClick,
     * and its close control close().
     */
    protected View createAdView(String name) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setBackgroundColor(0xFFFFE082);
        TextView text = new TextView(activity);
        text.setText(name + " " + adParams.getPositionId());
        text.setTextColor(Color.BLACK);
        text.setPadding(24, 24, 24, 24);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseUnifiedAd.this.onClick();
            }
        });
        Button closeButton = new Button(activity);
        closeButton.setText("关闭");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        layout.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(closeButton);
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    onShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        adView = layout;
        return layout;
    }

    /** Shows a new placeholder in a dialog over the activity; closing the dialog reports onClose. */
    protected void showInDialog(Activity activity, String name) {
        dialog = new Dialog(activity);
        dialog.setContentView(createAdView(name));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClose();
            }
        });
        dialog.show();
    }

    /** The close control: a dialog ad closes its dialog, any other ad removes its view. */
    protected void close() {
        if (dialog != null) {
            dialog.dismiss();
        } else {
            destroy();
            onClose();
        }
    }

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
