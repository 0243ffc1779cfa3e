// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/** The view of a loaded native express ad; price and notifications are its ad's. */
public class VivoNativeExpressView extends FrameLayout {
    private final UnifiedVivoNativeExpressAd ad;

    VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAd ad) {
        super(context);
        this.ad = ad;
    }

    public void setMediaListener(MediaListener mediaListener) {
        ad.setMediaListener(mediaListener);
    }

    public void pause() {
        ad.pause();
    }

    public void resume() {
        ad.resume();
    }

    public void destroy() {
        ad.destroy();
    }

    public int getPrice() {
        return ad.getPrice();
    }

    public String getPriceLevel() {
        return ad.getPriceLevel();
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int reason, int price) {
        ad.sendLossNotification(reason, price);
    }
}
