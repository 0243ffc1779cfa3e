// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.base;

/** The callbacks that banner, float icon, interstitial and reward video listeners share. */
public interface BaseAdListener {
    void onAdFailed(VivoAdError vivoAdError);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
