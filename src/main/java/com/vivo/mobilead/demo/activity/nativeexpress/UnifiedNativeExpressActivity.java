/*
 * A demo screen that loads one native express ad with settings the user picks, shows it in a
 * container on request, and lets the user pause or resume its video, hide the container or shrink
 * it. initAdParams wires the widgets and reads the position id from the intent. A load click
 * builds AdParams from width, height, video policy and floor price, and starts a request whose
 * result arrives in expressListener. onAdReady stores the view; if it carries a price or a price
 * level, a bidding dialog opens and its win callback shows the ad, otherwise the view waits for
 * the show button. showAd attaches mediaListener, whose play and pause callbacks keep the
 * isPlaying flag that the video button reads.
 */
package com.vivo.mobilead.demo.activity.nativeexpress;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.vivo.mobilead.demo.R;
import com.vivo.mobilead.demo.activity.BaseActivity;
import com.vivo.mobilead.demo.dialog.BiddingAdExchangeDialog;
import com.vivo.mobilead.demo.util.Utils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class UnifiedNativeExpressActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = UnifiedNativeExpressActivity.class.getSimpleName();
    /**
     * Replaced by a new ad object on every load click.
     */
    private UnifiedVivoNativeExpressAd nativeExpressAd;//信息流广告对象
    /**
     * Set only by onAdReady and cleared when a new load starts; the show and video buttons do
     * nothing while it is null.
     */
    private VivoNativeExpressView nativeExpressView;//信息流广告视图
    private FrameLayout container;
    private EditText widthEdt, heightEdt;
    private EditText etFloorPrice;
    private Spinner videoPolicySpn;
    private CheckBox autoWidthCkb, autoHeightCkb;
    /**
     * Index of the selected spinner entry, passed unchanged to setVideoPolicy; it stays 0 until
     * the spinner reports a selection.
     */
    private int videoPolicy;
    /**
     * When true, the matching size is left unset on the request and the typed value is ignored.
     */
    private boolean autoWidth, autoHeight;
    /**
     * getStringExtra gives null when the intent has no "position_id" extra.
     */
    private String positionId;
    /**
     * Changed only by the media listener's play and pause callbacks, so the video button acts on
     * the last state the player reported.
     */
    private boolean isPlaying = false;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_native_express;
    }

    @Override
    protected void initAdParams() {
        container = findViewById(R.id.fl_container);
        widthEdt = findViewById(R.id.edt_width);
        heightEdt = findViewById(R.id.edt_height);
        autoWidthCkb = findViewById(R.id.ckb_autoWidth);
        autoHeightCkb = findViewById(R.id.ckb_autoHeight);
        videoPolicySpn = findViewById(R.id.spn_videoPolicy);
        etFloorPrice = findViewById(R.id.et_floor_price);

        //init the adapter of videoPolicy spinner
        videoPolicySpn.setAdapter(new ArrayAdapter(this, R.layout.item_simple_text, R.id.tv_text, getResources().getStringArray(R.array.videoPolicy)));
        videoPolicySpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The entry's position is the policy value, e.g. selecting the third entry sets 2.
                videoPolicy = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        autoWidthCkb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                autoWidth = isChecked;
                // The edit field is disabled while auto is checked, matching the load code that
                // then skips the typed width.
                widthEdt.setEnabled(!isChecked);
            }
        });

        autoHeightCkb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                autoHeight = isChecked;
                heightEdt.setEnabled(!isChecked);
            }
        });

        this.findViewById(R.id.btn_load).setOnClickListener(this);
        this.findViewById(R.id.btn_show).setOnClickListener(this);
        this.findViewById(R.id.btn_videoController).setOnClickListener(this);
        this.findViewById(R.id.btn_toggleContainer).setOnClickListener(this);
        this.findViewById(R.id.btn_errorContainer).setOnClickListener(this);
        if (getIntent() != null) {
            positionId = getIntent().getStringExtra("position_id");
        }
    }

    //视频信息流广告加载参数设置
    @Override
    public void onClick(View v) {
        widthEdt.clearFocus();
        heightEdt.clearFocus();
        if (v.getId() == R.id.btn_load) {
            // The old view is destroyed and detached before a new request, so at most one ad view
            // lives in this screen and old content does not linger in the container.
            if (nativeExpressView != null) {
                nativeExpressView.destroy();
                container.removeAllViews();
                nativeExpressView = null;
            }
            Utils.hideSoftInput(this);
            // parseInt turns empty or non-numeric text into 0, which the checks below treat as not
            // set; e.g. "abc" gives 0 and no width is sent.
            int width = parseInt(widthEdt.getText().toString());
            int height = parseInt(heightEdt.getText().toString());
            AdParams.Builder builder = new AdParams.Builder(positionId);
            //设置视频三态
            builder.setVideoPolicy(videoPolicy);

            //设置宽
            if (!autoWidth && width > 0) {
                builder.setNativeExpressWidth(width); //不设置代表自适应
            }
            //设置高
            if (!autoHeight && height > 0) {
                builder.setNativeExpressHegiht(height);//不设置代表自适应
            }

            builder.setFloorPrice(getInputFloorPrice());//设置集价底价, 单位分, 未输入时为-1
            builder.setWxAppid("开发者自己的微信appid");//设置微信开放平台ID
            nativeExpressAd = new UnifiedVivoNativeExpressAd(this, builder.build(), expressListener);
            nativeExpressAd.loadAd();
        } else if (v.getId() == R.id.btn_toggleContainer) {
            boolean visible = container.getVisibility() == View.VISIBLE;
            // INVISIBLE keeps the container's layout space, so toggling does not shift the other
            // widgets.
            container.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        } else if (v.getId() == R.id.btn_errorContainer) {
            //模拟容器不够大，切换容器尺寸
            if (containerError) {
                container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                containerError = false;
            } else {
                container.setLayoutParams(new LinearLayout.LayoutParams(Utils.dp2px(this, 200), Utils.dp2px(this, 200)));
                containerError = true;
            }
        } else if (v.getId() == R.id.btn_videoController) {
            if (nativeExpressView == null) {
                return;
            }
            // Pauses if the player last reported playing, otherwise resumes.
            if (isPlaying) {
                nativeExpressView.pause();
            } else {
                nativeExpressView.resume();
            }
        } else if (v.getId() == R.id.btn_show) {
            showAd();
        }
    }

    /**
     * False while the container fills its parent, true while it is the 200 dp box.
     */
    private boolean containerError = false;

    /**
     * 获取输入的底价,单位分
     */
    private int getInputFloorPrice() {
        // Returns -1 for empty input or text that is not an int, e.g. "12.5", "abc" or a value
        // beyond the int range; "150" gives 150.
        int floorPrice = -1;
        try {
            String priceStr = etFloorPrice.getText().toString().trim();
            if (!TextUtils.isEmpty(priceStr)) {
                floorPrice = Integer.parseInt(priceStr);
            }
        } catch (NumberFormatException e) {
        }
        return floorPrice;
    }

    /**
     * 展示广告
     */
    @Override
    protected void showAd() {
        // Does nothing before onAdReady. removeAllViews runs first, so showing the same view twice
        // detaches it before it is added again and addView does not find it already attached.
        if (nativeExpressView != null) {
            //设置视频状态监听
            nativeExpressView.setMediaListener(mediaListener);
            container.removeAllViews();
            container.addView(nativeExpressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }


    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView nativeAd) {
            Log.i(TAG, "onAdReady................");
            showTip("广告加载成功");
            // The view is only stored here; it appears after a bidding win or a show click.
            nativeExpressView = nativeAd;
            // Either a positive price or a non-empty price level sends the ad through the bidding
            // dialog.
            if (nativeExpressView.getPrice() > 0 || !TextUtils.isEmpty(nativeExpressView.getPriceLevel())) {
                handlerBidding();//bidding逻辑，发送通知，给参加Bidding竞价的广告提供了展示逻辑示例
            }
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.i(TAG, "onAdFailed................");
            showTip("广告加载失败:" + error.toString());
        }

        @Override
        public void onAdClick(VivoNativeExpressView nativeAd) {
            Log.i(TAG, "onAdClick................");
            showTip("广告被点击");
        }

        @Override
        public void onAdShow(VivoNativeExpressView nativeAd) {
            Log.i(TAG, "onAdShow................");
            showTip("广告曝光");
        }

        @Override
        public void onAdClose(VivoNativeExpressView nativeAd) {
            Log.i(TAG, "onAdClose................");
            showTip("广告被关闭");
            // Only the container is cleared; nativeExpressView stays set, so a later show click
            // can add the same view again.
            container.removeAllViews();
        }
    };


    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart................");
            showTip("onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause................");
            isPlaying = false;
            showTip("onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay................");
            showTip("onVideoPlay");
            isPlaying = true;
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.i(TAG, "onVideoError:" + error.getCode() + "  " + error.toString());
            showTip("onVideoError: " + error.getCode() + "  " + error.getMsg());
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion................");
            showTip("onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.i(TAG, "onVideoCached................");
            showTip("onVideoCached");
        }
    };

    /**
     * 集价逻辑处理
     */
    private void handlerBidding() {
        // The dialog reads price and price level through the callbacks, then reports a win, which
        // also shows the ad, or a loss, which leaves it unshown. Each callback uses the
        // nativeExpressView field as it is when the callback runs.
        BiddingAdExchangeDialog dialog = new BiddingAdExchangeDialog(this);
        dialog.setBiddingAd(new BiddingAdExchangeDialog.IBiddingAd() {
            @Override
            public void sendWinNotification(int price) {
                nativeExpressView.sendWinNotification(price);//price  出价（单位：分）
                showAd();
            }

            @Override
            public void sendLossNotification(int reason, int price) {
                // 竞败上报.
                nativeExpressView.sendLossNotification(reason, price);
            }

            @Override
            public int getPrice() {
                //在广告回调为成功时调用
                return nativeExpressView.getPrice();//单位：分  Integer
            }

            @Override
            public String getPriceLevel() {
                //在广告回调为成功时调用
                return nativeExpressView.getPriceLevel();
            }
        });

        dialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the current view is destroyed; earlier ones were destroyed when the next load
        // started.
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
        }
    }

    private int parseInt(String intstr) {
        // Returns 0 when the text does not parse as an int, including empty text.
        int i = 0;
        try {
            i = Integer.parseInt(intstr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
}
