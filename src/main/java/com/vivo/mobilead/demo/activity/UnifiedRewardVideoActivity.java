/*
 * Demonstrates a reward video ad with an optional bidding step and a load-then-show button. One
 * AdParams.Builder is kept from initAdParams, and every loadAd sets the current floor price on it
 * and builds a new UnifiedVivoRewardVideoAd. The isLoadAndShow flag, set by the load-and-show
 * button, tells onAdReady to show the ad as soon as it is ready. When the ad carries a price or
 * price level, onAdReady opens the bidding dialog instead, and its win callback notifies the ad
 * and shows it. The flag is cleared on either outcome and on failure.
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
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * 激励视频
 *
 */
public class UnifiedRewardVideoActivity extends BaseActivity {

    private static final String TAG = UnifiedRewardVideoActivity.class.getSimpleName();

    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    /**
     * Shared across loads; each loadAd overwrites its floor price before building, so every build
     * carries the latest input.
     */
    private AdParams.Builder builder;

    /**
     * True from a load-and-show press until the next onAdReady or onAdFailed clears it.
     */
    private boolean isLoadAndShow;

    private EditText etFloorPrice;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_unified_reward_video;
    }

    @Override
    protected void initAdParams() {
        String posId = SettingSp.getInstance().getStringValue("video_position_id", "YOUR_REWARD_VIDEO_POSITION_ID");
        builder = new AdParams.Builder(posId);
        builder.setWxAppid("开发者自己的微信appid");
    }

    @Override
    protected void initView() {
        super.initView();

        etFloorPrice = findViewById(R.id.et_floor_price);

        findViewById(R.id.btn_load_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoadAndShow = true;
                loadAd();
            }
        });
    }

    /**
     * Parses the trimmed field text as an int; empty or unparsable input such as "abc" yields -1.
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

    @Override
    protected void loadAd() {
        // setFloorPrice runs on every load, even with -1, so a price entered for an earlier load
        // is replaced rather than kept on the shared builder.
        builder.setFloorPrice(getInputFloorPrice());
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, builder.build(), rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
    }

    @Override
    protected void showAd() {
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(this);
        }
    }

    private void handlerBidding() {
        BiddingAdExchangeDialog adExchangeDialog = new BiddingAdExchangeDialog(this);
        adExchangeDialog.setBiddingAd(new BiddingAdExchangeDialog.IBiddingAd() {
            @Override
            public void sendWinNotification(int secondPrice) {
                vivoRewardVideoAd.sendWinNotification(secondPrice);
                // A win shows the ad at once, whatever isLoadAndShow was.
                vivoRewardVideoAd.showAd(UnifiedRewardVideoActivity.this);
            }

            @Override
            public void sendLossNotification(int code, int firstPrice) {
                vivoRewardVideoAd.sendLossNotification(code, firstPrice);
            }

            @Override
            public int getPrice() {
                return vivoRewardVideoAd.getPrice();
            }

            @Override
            public String getPriceLevel() {
                return vivoRewardVideoAd.getPriceLevel();
            }
        });
        adExchangeDialog.show();
    }

    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            // Example: a load-and-show press with price 0 and an empty price level skips bidding
            // and shows at once; with a price of 50 the dialog opens and showing waits for a win.
            // The flag is cleared either way, so a later plain load is not shown automatically.
            if (vivoRewardVideoAd.getPrice() > 0 || !TextUtils.isEmpty(vivoRewardVideoAd.getPriceLevel())) {
                handlerBidding();
                isLoadAndShow = false;
            } else {
                if (isLoadAndShow) {
                    showAd();
                    isLoadAndShow = false;
                }
            }
            Log.d(TAG, "onAdReady");
            showTip("onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            showTip("onAdFailed: " + vivoAdError.toString());
            // Clearing here keeps a failed load-and-show from showing the ad of a later ordinary
            // load.
            isLoadAndShow = false;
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

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify");
            showTip("onRewardVerify");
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
