// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.BaseAdListener;

public interface UnifiedVivoBannerAdListener extends BaseAdListener {
    void onAdReady(View adView);
}
