// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseUnifiedAd;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Banner: onAdReady hands over the placeholder view, which the app puts on screen. */
public class UnifiedVivoBannerAd extends BaseUnifiedAd {
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        super(activity, adParams);
        this.listener = listener;
    }

    public void loadAd() {
        requestAd();
    }

    @Override
    protected void onReady() {
        listener.onAdReady(createAdView("Banner"));
    }

    @Override
    protected void onFailed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    protected void onShow() {
        listener.onAdShow();
    }

    @Override
    protected void onClick() {
        listener.onAdClick();
    }

    @Override
    protected void onClose() {
        listener.onAdClose();
    }
}
