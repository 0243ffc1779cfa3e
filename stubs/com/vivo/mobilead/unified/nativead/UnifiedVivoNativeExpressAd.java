// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseUnifiedAd;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Native express: onAdReady hands over a VivoNativeExpressView holding the placeholder. */
public class UnifiedVivoNativeExpressAd extends BaseUnifiedAd {
    private final UnifiedVivoNativeExpressAdListener listener;
    private VivoNativeExpressView view;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, adParams, null);
        this.listener = listener;
    }

    @Override
    protected void onReady() {
        view = new VivoNativeExpressView(activity, this);
        view.addView(createAdView("NativeExpress"));
        listener.onAdReady(view);
    }

    @Override
    protected void onFailed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    protected void onShow() {
        listener.onAdShow(view);
    }

    @Override
    protected void onClick() {
        listener.onAdClick(view);
    }

    /** The app removes a closed native ad itself, so the view stays as it is. */
    @Override
    protected void close() {
        onClose();
    }

    @Override
    protected void onClose() {
        listener.onAdClose(view);
    }

    void pause() {
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    void resume() {
        if (mediaListener != null) {
            mediaListener.onVideoPlay();
        }
    }
}
