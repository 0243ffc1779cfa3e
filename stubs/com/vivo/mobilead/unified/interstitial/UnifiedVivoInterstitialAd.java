// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseUnifiedAd;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Interstitial, image or video: once ready, shows its placeholder in a dialog. */
public class UnifiedVivoInterstitialAd extends BaseUnifiedAd {
    private final UnifiedVivoInterstitialAdListener listener;
    private boolean video;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        super(activity, adParams);
        this.listener = listener;
    }

    public void loadAd() {
        requestAd();
    }

    public void loadVideoAd() {
        video = true;
        requestAd();
    }

    public void showAd() {
        if (ready) {
            showInDialog(activity, "Interstitial");
        }
    }

    public void showVideoAd(Activity activity) {
        if (ready) {
            showInDialog(activity, "InterstitialVideo");
        }
    }

    @Override
    protected void onReady() {
        listener.onAdReady();
    }

    @Override
    protected void onFailed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    protected void onShow() {
        listener.onAdShow();
        if (video && mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }

    @Override
    protected void onClick() {
        listener.onAdClick();
    }

    @Override
    protected void onClose() {
        if (video && mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
        listener.onAdClose();
    }
}
