// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseUnifiedAd;

/** Interstitial, image or video: once ready, shows its placeholder in a dialog. */
public class UnifiedVivoInterstitialAd extends BaseUnifiedAd {
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        super(activity, adParams, listener);
        this.listener = listener;
    }

    public void loadVideoAd() {
        video = true;
        loadAd();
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
}
