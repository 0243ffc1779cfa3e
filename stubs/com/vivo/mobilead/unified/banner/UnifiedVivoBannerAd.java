// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseUnifiedAd;

/** Banner: onAdReady hands over the placeholder view, which the app puts on screen. */
public class UnifiedVivoBannerAd extends BaseUnifiedAd {
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        super(activity, adParams, listener);
        this.listener = listener;
    }

    @Override
    protected void onReady() {
        listener.onAdReady(createAdView("Banner"));
    }
}
