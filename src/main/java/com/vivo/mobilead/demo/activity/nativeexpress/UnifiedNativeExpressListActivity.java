/*
 * A demo list screen that mixes pages of generated text rows with native express ads in a
 * RecyclerView. Each page, loaded from initView and again when scrolling stops at the bottom,
 * appends ten text rows and requests two ads for two position ids. mIsLoading blocks further pages
 * until both requests have answered, which adLoadCount tracks by counting every success and
 * failure. A ready ad without a price goes straight into the list, while a priced one goes through
 * a bidding dialog and is inserted only on a win. Inserted ad views are kept in nativeExpressViews
 * for onDestroy, and a closed ad has its row removed.
 */
package com.vivo.mobilead.demo.activity.nativeexpress;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.Random;

public class UnifiedNativeExpressListActivity extends BaseActivity {

    private static final String TAG = "NativeExpressList";
    private RecyclerView rv_datas;
    private ExpressAdapter adapter;
    /**
     * Every ad view inserted into the list is added here so onDestroy can destroy it; removing a
     * closed row does not remove its view from this list.
     */
    private ArrayList<VivoNativeExpressView> nativeExpressViews = new ArrayList<>();
    private EditText etFloorPrice;
    /**
     * Counts answered ad requests, successful or failed; its value also sets the insertion index
     * in doShowAd.
     */
    private int adLoadCount = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_native_express_list;
    }

    @Override
    protected void initView() {

        rv_datas = findViewById(R.id.rv_datas);

        etFloorPrice = findViewById(R.id.et_floor_price);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_datas.setLayoutManager(layoutManager);
        adapter = new ExpressAdapter(this);
        rv_datas.setAdapter(adapter);

        rv_datas.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A new page loads only when scrolling has stopped, no page is pending, and
                // canScrollVertically(1) is false, meaning the list is at its bottom.
                if (!mIsLoading && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        //加载更多数据
                        loadDatas();
                    }
                }
            }
        });

        loadDatas();
    }

    @Override
    protected void initAdParams() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (VivoNativeExpressView nativeExpressView : nativeExpressViews) {
            nativeExpressView.destroy();
        }
    }

    private boolean mIsLoading = false;

    private void loadDatas() {
        // Stops paging once the list holds more than 100 rows, ad rows included; e.g. 101 rows
        // returns at once.
        if (adapter.getItemCount() > 100) {
            return;
        }
        // Cleared by the ad callbacks, not here, once both requests of this page have answered.
        mIsLoading = true;
        //加载远程/本地数据
        ArrayList<Datas> remoteDatas = new ArrayList<>();
        Random ran = new Random();
        // Ten text rows per page, each with a random int in its text.
        for (int i = 0; i < 10; i++) {
            remoteDatas.add(new NormalData("测试数据" + ran.nextInt()));
        }
        adapter.appendDatas(remoteDatas);
        //加载广告
        loadAdData("359f63373ba34df89d569e7090718d04");
        loadAdData("233d61e29feb43b3ab957c39cc88879a");
    }

    private void loadAdData(String posId) {
        AdParams.Builder builder = new AdParams.Builder(posId);//设置信息流广告位id
        builder.setWxAppid("开发者自己的微信appid");//设置微信开放平台ID
        // The floor price field is read again for each request, so an edit applies to the next
        // page.
        builder.setFloorPrice(getInputFloorPrice());//设置集价底价, 单位分
        builder.setVideoPolicy(0);
        //设置信息流广告宽度，取屏幕宽度的dp值
        builder.setNativeExpressWidth(Utils.getScreenDp(this));
        UnifiedVivoNativeExpressAd nativeExpressAd = new UnifiedVivoNativeExpressAd(this, builder.build(), expressListener);
        nativeExpressAd.loadAd();
    }

    /**
     * 获取输入的底价，单位分
     */
    private int getInputFloorPrice() {
        // Returns -1 for empty input or text that is not an int, e.g. "abc" or a value beyond the
        // int range; "200" gives 200.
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

    //视频广告对象
    private VivoNativeExpressView nativeExpressView;

    @Override
    protected void showAd() {
        // Clearing the field after insertion makes a repeated call without a new ad do nothing.
        if (nativeExpressView != null) {
            doShowAd(nativeExpressView);
            nativeExpressView = null;
        }
    }

    private void doShowAd(VivoNativeExpressView nativeExpressView) {
        //设置视频状态监听，并将广告插入列表
        if (nativeExpressView != null) {
            nativeExpressView.setMediaListener(mediaListener);
            // The row index is three times the number of answered requests at this moment; e.g.
            // the first ready ad follows its own count increment to 1 and lands at 3, a second at
            // 6. ArrayList.add needs this index to be at most the current row count.
            adapter.insertPosition(adLoadCount * 3, new ADData(nativeExpressView));
            nativeExpressViews.add(nativeExpressView);
        }
    }

    //信息流广告状态监听
    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView nativeAd) {
            Log.i(TAG, "onAdReady................");
            showTip("广告加载成功");
            // Every answered request is counted, a failed one in onAdFailed, so the count is even
            // once both of a page's requests have answered.
            adLoadCount++;
            // A positive price or a non-empty price level sends the ad to the bidding dialog;
            // otherwise it is inserted right away through showAd.
            if (nativeAd != null) {
                if (nativeAd.getPrice() > 0 || !TextUtils.isEmpty(nativeAd.getPriceLevel())) {
                    handlerBidding(nativeAd);//bidding逻辑，发送通知，给参加Bidding竞价的广告提供了展示逻辑示例
                } else {
                    nativeExpressView = nativeAd;
                    showAd();
                }
            }
            // Only the second answer of a pair unblocks paging.
            if (adLoadCount % 2 == 0) {
                mIsLoading = false;
            }
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.i(TAG, "onAdFailed................");
            showTip("广告加载失败:" + error.toString());
            // A failure counts like a success, so a page whose ad fails still unblocks paging.
            adLoadCount++;
            if (adLoadCount % 2 == 0) {
                mIsLoading = false;
            }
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
            // The row is looked up by its ad view, as inserts and removals since the last bind
            // may have moved it.
            for (int position = 0; position < adapter.getItemCount(); position++) {
                Datas data = adapter.datas.get(position);
                if (data instanceof ADData && ((ADData) data).getView() == nativeAd) {
                    adapter.removePosition(position);
                    break;
                }
            }
        }
    };
    //信息流广告播放状态监听
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause................");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay................");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.i(TAG, "onVideoError:" + error.getCode() + "  " + error.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion................");
        }

        @Override
        public void onVideoCached() {
            Log.i(TAG, "onVideoCached................");
        }
    };

    /**
     * 集价逻辑处理
     */
    private void handlerBidding(final VivoNativeExpressView nativeExpressView) {
        // The dialog works on the view passed in, not on a field, so each priced ad keeps its own
        // dialog even when others arrive. A win inserts the ad through doShowAd at the index the
        // count gives at that moment; a loss leaves it out of the list.
        BiddingAdExchangeDialog dialog = new BiddingAdExchangeDialog(this);
        dialog.setBiddingAd(new BiddingAdExchangeDialog.IBiddingAd() {
            @Override
            public void sendWinNotification(int price) {
                nativeExpressView.sendWinNotification(price);//price  出价（单位：分）
                doShowAd(nativeExpressView);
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

    /**
     * Row model; getDataType drives getItemViewType and picks the cast in onBindViewHolder.
     */
    private interface Datas {
        int TYPE_NORMAL = 1;
        int TYPE_AD = 2;

        int getDataType();
    }

    private class NormalData implements Datas {

        private String text;

        public NormalData(String text) {
            this.text = text;
        }

        @Override
        public int getDataType() {
            return TYPE_NORMAL;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * onAdClose finds the row by comparing this view with the closed ad by identity.
     */
    private class ADData implements Datas {

        private VivoNativeExpressView view;

        public ADData(VivoNativeExpressView view) {
            this.view = view;
        }

        @Override
        public int getDataType() {
            return TYPE_AD;
        }

        public VivoNativeExpressView getView() {
            return view;
        }
    }

    /**
     * Both row types use the same layout: text rows fill textView and ad rows fill container.
     */
    private static class ExpressHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private TextView textView;

        public ExpressHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            textView = itemView.findViewById(R.id.tv_text);
        }

        public void bind(String data) {
            textView.setText(data);
        }

        /**
         * A View can have only one parent. A recycled ad view is detached from its old row before
         * being added here, otherwise addView throws IllegalStateException. The tag stores the
         * position at this bind.
         */
        public void bindView(View view, int position) {
            // Drops whatever ad view a previous bind left in this row's container.
            container.removeAllViews();
            ViewGroup parent = ((ViewGroup) view.getParent());
            if (parent != null) {
                parent.removeView(view);
            }
            view.setTag(position);
            container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Owns the row list; onAdClose reads datas directly to find an ad row.
     */
    private class ExpressAdapter extends RecyclerView.Adapter<ExpressHolder> {

        private ArrayList<Datas> datas = new ArrayList<>();
        private Activity activity;

        public ExpressAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public ExpressHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflating with a null parent ignores the item root's layout width and height
            // attributes.
            return new ExpressHolder(LayoutInflater.from(activity).inflate(R.layout.item_simple_text, null));
        }

        @Override
        public void onBindViewHolder(ExpressHolder viewHolder, int i) {
            int dataType = getItemViewType(i);
            if (dataType == Datas.TYPE_NORMAL) {
                NormalData data = (NormalData) datas.get(i);
                viewHolder.bind(data.getText());
            } else {
                ADData adData = (ADData) datas.get(i);
                // The adapter position is passed so bindView can store it in the view's tag.
                viewHolder.bindView(adData.getView(), i);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public int getItemViewType(int position) {
            return datas.get(position).getDataType();
        }

        public void appendDatas(ArrayList<? extends Datas> nd) {
            datas.addAll(nd);
            // notifyDataSetChanged rebinds every row, not just the appended ones.
            notifyDataSetChanged();
        }

        public void insertPosition(int position, ADData adData) {
            datas.add(position, adData);
            // notifyItemInserted shifts later rows down by one without rebinding them, so their
            // stored tags keep old positions.
            notifyItemInserted(position);
        }

        public void removePosition(int position) {
            datas.remove(position);
            // notifyItemRemoved shifts later rows up by one, which is why onAdClose searches by
            // view rather than by position.
            notifyItemRemoved(position);
        }
    }


}
