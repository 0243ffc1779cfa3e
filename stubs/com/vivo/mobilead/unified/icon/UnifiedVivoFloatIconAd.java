// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseUnifiedAd;

/** Float icon: once ready, showAd puts the placeholder over the activity's content. */
public class UnifiedVivoFloatIconAd extends BaseUnifiedAd {
    private final UnifiedVivoFloatIconAdListener listener;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        super(activity, adParams, listener);
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (ready) {
            destroy();
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(createAdView("FloatIcon"), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.CENTER_VERTICAL));
        }
    }

    @Override
    protected void onReady() {
        listener.onAdReady();
    }
}
