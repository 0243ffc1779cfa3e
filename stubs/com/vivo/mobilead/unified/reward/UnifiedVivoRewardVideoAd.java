// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseUnifiedAd;

/** Reward video: once ready, shows its placeholder in a dialog; closing it verifies the reward. */
public class UnifiedVivoRewardVideoAd extends BaseUnifiedAd {
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, adParams, listener);
        this.listener = listener;
        video = true;
    }

    public void showAd(Activity activity) {
        if (ready) {
            showInDialog(activity, "RewardVideo");
        }
    }

    @Override
    protected void onReady() {
        listener.onAdReady();
    }

    @Override
    protected void onClose() {
        // Any close verifies here; the vivo SDK verifies only once its reward condition is met.
        listener.onRewardVerify();
        super.onClose();
    }
}
