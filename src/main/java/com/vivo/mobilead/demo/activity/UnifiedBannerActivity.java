/*
 * Demonstrates a banner ad. Parameters are built from a stored position id, and loadAd creates a
 * fresh UnifiedVivoBannerAd that reports through bannerAdListener. onAdReady stores the delivered
 * view in adView, and showAd then places that stored view into flContainer. showAd has something
 * to place only after a load has reached onAdReady.
 */
package com.vivo.mobilead.demo.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.demo.R;
import com.vivo.mobilead.demo.util.SettingSp;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * banner广告
 *
 */
public class UnifiedBannerActivity extends BaseActivity {

    private static final String TAG = UnifiedBannerActivity.class.getSimpleName();

    private AdParams adParams;

    private UnifiedVivoBannerAd vivoBannerAd;

    /**
     * Latest banner view handed over by onAdReady; it is null before the first ready callback and
     * again each time a new load starts.
     */
    private View adView;

    private FrameLayout flContainer;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_unified_banner;
    }

    @Override
    protected void initView() {
        super.initView();
        flContainer = findViewById(R.id.fl_container);
    }

    @Override
    protected void initAdParams() {
        // The position id comes from stored settings under banner_position_id, or the placeholder
        // when none is saved; a 30-second refresh interval is also requested.
        AdParams.Builder builder = new AdParams.Builder(SettingSp.getInstance().getStringValue("banner_position_id", "YOUR_BANNER_POSITION_ID"));
        builder.setWxAppid("开发者自己的微信appid");
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();
    }

    @Override
    protected void loadAd() {
        // The previous banner is destroyed and its view dropped before a new one is created, so
        // showAd cannot place a view belonging to a destroyed ad.
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
            adView = null;
        }
        vivoBannerAd = new UnifiedVivoBannerAd(this, adParams, bannerAdListener);
        vivoBannerAd.loadAd();
    }

    @Override
    protected void showAd() {
        // Clearing first leaves the container holding at most one banner view; if no ad is ready
        // yet, it is simply left empty.
        flContainer.removeAllViews();
        if (adView != null) {
            flContainer.addView(adView);
        }
    }

    @Override
    protected void onDestroy() {
        // The banner stops refreshing and lets go of the activity when the screen goes away.
        super.onDestroy();
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
    }

    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            showTip("onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed");
            showTip("onAdFailed");
        }

        @Override
        public void onAdReady(View adView) {
            Log.d(TAG, "onAdReady");
            showTip("onAdReady");
            UnifiedBannerActivity.this.adView = adView;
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
