/*
 * Demonstrates image and video interstitial ads with an optional bidding step. Four buttons route
 * through onClick: each load builds fresh AdParams with the floor price typed at that moment,
 * replaces vivoInterstitialAd, and records the material type (1 image, 2 video); each show asks
 * the current ad to display. When onAdReady reports a price or price level, handlerBidding opens
 * BiddingAdExchangeDialog, which forwards win or loss notices to the ad and, on a win, shows it by
 * material type. All listener callbacks also log and show a tip.
 */
package com.vivo.mobilead.demo.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.vivo.mobilead.demo.R;
import com.vivo.mobilead.demo.dialog.BiddingAdExchangeDialog;
import com.vivo.mobilead.demo.util.SettingSp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * 插屏广告
 *
 */
public class UnifiedInterstitialActivity extends BaseActivity {

    private static final String TAG = UnifiedInterstitialActivity.class.getSimpleName();

    private AdParams imageAdParams;

    private AdParams videoAdParams;

    private UnifiedVivoInterstitialAd vivoInterstitialAd;

    private EditText etFloorPrice;

    /**
     * Set to 1 after an image load and 2 after a video load; onAdReady passes it to handlerBidding
     * to choose which show path a win takes.
     */
    private int materialType;

    @Override
    protected void initView() {
        findViewById(R.id.btn_load_img).setOnClickListener(this);
        findViewById(R.id.btn_show_img).setOnClickListener(this);
        findViewById(R.id.btn_load_video).setOnClickListener(this);
        findViewById(R.id.btn_show_video).setOnClickListener(this);

        etFloorPrice = findViewById(R.id.et_floor_price);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_unified_interstitial;
    }

    @Override
    protected void initAdParams() {
        // 留白
    }

    /**
     * 图片广告
     */
    private void initImageAdParams() {
        String imagePosId = SettingSp.getInstance().getStringValue("interstitial_position_id", "YOUR_INTERSTITIAL_POSITION_ID");
        AdParams.Builder imageAdParamsBuilder = new AdParams.Builder(imagePosId);
        imageAdParamsBuilder.setWxAppid("开发者自己的微信appid");
        imageAdParamsBuilder.setFloorPrice(getInputFloorPrice());
        imageAdParams = imageAdParamsBuilder.build();
    }

    /**
     * 视频广告
     */
    private void initVideoAdParams() {
        String videoPosId = SettingSp.getInstance().getStringValue("interstitial_video_position_id", "YOUR_INTERSTITIAL_VIDEO_POSITION_ID");
        AdParams.Builder videoAdParamsBuilder = new AdParams.Builder(videoPosId);
        videoAdParamsBuilder.setFloorPrice(getInputFloorPrice());
        videoAdParams = videoAdParamsBuilder.build();
    }

    /**
     * Parses the trimmed floor price field: " 300 " gives 300, while empty text or anything
     * Integer.parseInt rejects, such as "12.5" or a value beyond int range, gives -1, which is
     * passed to setFloorPrice as is.
     */
    private int getInputFloorPrice() {
        try {
            String inputFloorPrice = etFloorPrice.getText().toString().trim();
            if (!TextUtils.isEmpty(inputFloorPrice)) {
                return Integer.parseInt(inputFloorPrice);
            }
        } catch (NumberFormatException e) {
            // ignore
        }
        return -1;
    }

    private void loadImgAd() {
        initImageAdParams();
        // Each load replaces vivoInterstitialAd, so the show buttons and dialog callbacks act on
        // the most recently created ad.
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, imageAdParams, interstitialAdListener);
        vivoInterstitialAd.loadAd();
        vivoInterstitialAd.setMediaListener(mediaListener);
        materialType = 1;
    }

    private void showImgAd() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showAd();
        }
    }

    private void loadVideoAd() {
        initVideoAdParams();
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, videoAdParams, interstitialAdListener);
        // Video ads go through loadVideoAd and later showVideoAd, which takes the activity, rather
        // than the image calls.
        vivoInterstitialAd.setMediaListener(mediaListener);
        vivoInterstitialAd.loadVideoAd();
        materialType = 2;
    }

    private void showVideoAd() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showVideoAd(UnifiedInterstitialActivity.this);
        }
    }

    /**
     * The dialog callbacks read the vivoInterstitialAd field when they run, not when the dialog is
     * built, so a load started while the dialog is open makes them act on the newer ad;
     * materialType, by contrast, is fixed at the value passed in.
     */
    private void handlerBidding(final int materialType) {
        BiddingAdExchangeDialog adExchangeDialog = new BiddingAdExchangeDialog(this);
        adExchangeDialog.setBiddingAd(new BiddingAdExchangeDialog.IBiddingAd() {
            @Override
            public void sendWinNotification(int secondPrice) {
                vivoInterstitialAd.sendWinNotification(secondPrice);
                // Any type other than 1 falls to the video show path.
                if (materialType == 1) {
                    showImgAd();
                } else {
                    showVideoAd();
                }
            }

            @Override
            public void sendLossNotification(int code, int firstPrice) {
                vivoInterstitialAd.sendLossNotification(code, firstPrice);
            }

            @Override
            public int getPrice() {
                return vivoInterstitialAd.getPrice();
            }

            @Override
            public String getPriceLevel() {
                return vivoInterstitialAd.getPriceLevel();
            }
        });
        adExchangeDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_load_img:
                loadImgAd();
                break;
            case R.id.btn_load_video:
                loadVideoAd();
                break;
            case R.id.btn_show_img:
                showImgAd();
                break;
            case R.id.btn_show_video:
                showVideoAd();
                break;
            default:
                break;
        }
    }

    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            // Bidding starts only when the ad reports a positive price or a non-empty price level;
            // otherwise readiness just produces a tip and the show buttons display the ad.
            if (vivoInterstitialAd.getPrice() > 0 || !TextUtils.isEmpty(vivoInterstitialAd.getPriceLevel())) {
                handlerBidding(materialType);
            }
            Log.d(TAG, "onAdReady");
            showTip("onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            showTip("onAdFailed" + vivoAdError.toString());
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            showTip("onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            showTip("onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            showTip("onAdClose");
        }
    };

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
            showTip("onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
            showTip("onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
            showTip("onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "onVideoError: " + vivoAdError.toString());
            showTip("onVideoError: " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
            showTip("onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
            showTip("onVideoCached");
        }
    };

}
