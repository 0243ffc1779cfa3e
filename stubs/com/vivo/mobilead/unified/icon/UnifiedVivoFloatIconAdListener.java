// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.BaseAdListener;

public interface UnifiedVivoFloatIconAdListener extends BaseAdListener {
    void onAdReady();
}
