// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.BaseAdListener;

public interface UnifiedVivoRewardVideoAdListener extends BaseAdListener {
    void onAdReady();

    void onRewardVerify();
}
