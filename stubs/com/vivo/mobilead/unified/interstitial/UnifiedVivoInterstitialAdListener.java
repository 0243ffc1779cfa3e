// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.BaseAdListener;

public interface UnifiedVivoInterstitialAdListener extends BaseAdListener {
    void onAdReady();
}
