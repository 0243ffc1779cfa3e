/*
 * Demonstrates a floating icon ad: parameters are built once from a stored position id, loadAd
 * creates a new UnifiedVivoFloatIconAd bound to floatIconAdListener and starts loading, and showAd
 * asks that ad to display itself over this activity. Every callback only logs and shows a tip, and
 * onDestroy destroys whichever ad the field holds last.
 */
package com.vivo.mobilead.demo.activity;

import android.util.Log;

import com.vivo.mobilead.demo.R;
import com.vivo.mobilead.demo.util.SettingSp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

/**
 * 悬浮球广告
 *
 */
public class UnifiedFloatIconActivity extends BaseActivity {

    private static final String TAG = UnifiedFloatIconActivity.class.getSimpleName();

    private AdParams adParams;

    private UnifiedVivoFloatIconAd vivoFloatIconAd;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_unified_float_icon;
    }

    @Override
    protected void initAdParams() {
        // Falls back to the placeholder id when no float_icon position is stored in settings.
        String posId = SettingSp.getInstance().getStringValue("float_icon", "YOUR_FLOAT_ICON_POSITION_ID");
        adParams = new AdParams.Builder(posId)
                .setWxAppid("开发者自己的微信appid")
                .build();
    }

    @Override
    protected void loadAd() {
        // Each load replaces the field with a new ad object, and only the one stored last is shown
        // or destroyed by the other methods.
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(this, adParams, floatIconAdListener);
        vivoFloatIconAd.loadAd();
    }

    @Override
    protected void showAd() {
        // Guards against a show request arriving before any load has created an ad.
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.showAd(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
    }

    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            showTip("onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // The error text goes into both the log and the tip so the failure reason is visible
            // on screen.
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            showTip("onAdFailed: " + vivoAdError.toString());
        }

        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            showTip("onAdReady");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            showTip("onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            showTip("onAdClose");
        }
    };
}
