/*
 * Robolectric tests of the ad demo screens, driven only through their buttons and text fields.
 * Results are checked through toasts, dialogs, container children and the lines the ad layer logs
 * under the VivoAd tag. A shown ad appears as a placeholder ViewGroup: its first child is a
 * TextView naming the ad type and position id, and its second child closes the ad. The bidding
 * tests rely on BiddingAdExchangeDialog being the latest dialog after a load with a whole-number
 * floor price. The list tests rely on paging that is triggered by scrolling to the end.
 */
package com.vivo.mobilead.demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.demo.R;
import com.vivo.mobilead.demo.activity.nativeexpress.UnifiedNativeExpressActivity;
import com.vivo.mobilead.demo.activity.nativeexpress.UnifiedNativeExpressListActivity;
import com.vivo.mobilead.demo.dialog.BiddingAdExchangeDialog;
import com.vivo.mobilead.demo.util.Utils;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The close control of an ad placeholder. */
    private static void closeAd(View placeholder) {
        ((ViewGroup) placeholder).getChildAt(1).performClick();
        idle();
    }

    private static void placeholderOf(Dialog dialog, String expectedText) {
        ViewGroup placeholder = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(expectedText, ((TextView) placeholder.getChildAt(0)).getText().toString());
    }

    private static List<String> adLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VivoAd")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * The latest dialog must be the bidding one, and it must have closed itself before the win or
     * loss effects are checked.
     */
    private static void bid(String competingPrice) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BiddingAdExchangeDialog);
        ((EditText) dialog.findViewById(R.id.et_competing_price)).setText(competingPrice);
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bannerLoadsThenShowsInContainerAndGoesWithScreen() {
        ActivityController<UnifiedBannerActivity> controller = Robolectric.buildActivity(UnifiedBannerActivity.class).setup();
        UnifiedBannerActivity activity = controller.get();
        FrameLayout container = activity.findViewById(R.id.fl_container);
        // The button is clicked without idling, so the first assertion proves onAdReady arrives
        // through a posted task and not during the click.
        activity.findViewById(R.id.btn_load).performClick();
        assertFalse(ShadowToast.showedToast("onAdReady"));
        idle();
        assertTrue(ShadowToast.showedToast("onAdReady"));
        // Loading alone must not attach anything; only show puts the banner into the container.
        assertEquals(0, container.getChildCount());
        click(activity, R.id.btn_show);
        assertEquals(1, container.getChildCount());
        assertTrue(ShadowToast.showedToast("onAdShow"));
        // Destroying the screen must take the banner back out of its container.
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void floatIconShowsOverContentAndGoesWithScreen() {
        ActivityController<UnifiedFloatIconActivity> controller = Robolectric.buildActivity(UnifiedFloatIconActivity.class).setup();
        UnifiedFloatIconActivity activity = controller.get();
        click(activity, R.id.btn_load);
        click(activity, R.id.btn_show);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The icon is added to the content root as a second child next to the layout, and destroy
        // must detach it.
        assertEquals(2, content.getChildCount());
        View icon = content.getChildAt(1);
        assertTrue(ShadowToast.showedToast("onAdShow"));
        controller.pause().stop().destroy();
        assertNull(icon.getParent());
    }

    @Test
    public void interstitialImageAndVideo() {
        UnifiedInterstitialActivity activity = start(UnifiedInterstitialActivity.class);
        click(activity, R.id.btn_load_img);
        assertTrue(ShadowToast.showedToast("onAdReady"));
        click(activity, R.id.btn_show_img);
        placeholderOf(ShadowDialog.getLatestDialog(), "Interstitial YOUR_INTERSTITIAL_POSITION_ID");
        assertTrue(ShadowToast.showedToast("onAdShow"));
        // An image interstitial must not start video callbacks. The video one gets onVideoStart on
        // show, and once its dialog is cancelled it gets completion, with onAdClose as the last
        // toast.
        assertFalse(ShadowToast.showedToast("onVideoStart"));

        click(activity, R.id.btn_load_video);
        click(activity, R.id.btn_show_video);
        Dialog video = ShadowDialog.getLatestDialog();
        placeholderOf(video, "InterstitialVideo YOUR_INTERSTITIAL_VIDEO_POSITION_ID");
        assertTrue(ShadowToast.showedToast("onVideoStart"));
        video.cancel();
        idle();
        assertTrue(ShadowToast.showedToast("onVideoCompletion"));
        assertEquals("onAdClose", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floorPriceMakesBiddingAdOnlyWhenAnInt() {
        UnifiedInterstitialActivity activity = start(UnifiedInterstitialActivity.class);
        // An empty field and "12.5" both fail integer parsing, so they load without a bidding
        // dialog. " 120 " is trimmed to 120, which becomes the ad price, with an empty price
        // level.
        type(activity, R.id.et_floor_price, "");
        click(activity, R.id.btn_load_img);
        type(activity, R.id.et_floor_price, "12.5");
        click(activity, R.id.btn_load_img);
        assertNull(ShadowDialog.getLatestDialog());
        type(activity, R.id.et_floor_price, " 120 ");
        click(activity, R.id.btn_load_img);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BiddingAdExchangeDialog);
        assertEquals("广告价格: 120 价格等级: ", ((TextView) dialog.findViewById(R.id.tv_ad_price)).getText().toString());
    }

    @Test
    public void biddingWinReportsSecondPriceAndShowsVideo() {
        UnifiedInterstitialActivity activity = start(UnifiedInterstitialActivity.class);
        type(activity, R.id.et_floor_price, "120");
        click(activity, R.id.btn_load_video);
        // With a floor price the ad waits for the bid. Beating 100 with 120 logs a win with second
        // price 100, and only then is the video shown.
        assertFalse(ShadowToast.showedToast("onAdShow"));
        bid("100");
        assertTrue(adLog().contains("win YOUR_INTERSTITIAL_VIDEO_POSITION_ID second price 100"));
        placeholderOf(ShadowDialog.getLatestDialog(), "InterstitialVideo YOUR_INTERSTITIAL_VIDEO_POSITION_ID");
        assertTrue(ShadowToast.showedToast("onVideoStart"));
    }

    @Test
    public void biddingLossReportsWinningPriceAndShowsNothing() {
        UnifiedRewardVideoActivity activity = start(UnifiedRewardVideoActivity.class);
        type(activity, R.id.et_floor_price, "120");
        click(activity, R.id.btn_load_show);
        Dialog bidding = ShadowDialog.getLatestDialog();
        // A competing 120 against an ad price of 120 is a tie and therefore a loss. The bidding
        // dialog stays the latest one, which proves no ad dialog followed.
        bid("120");
        assertTrue(adLog().contains("loss YOUR_REWARD_VIDEO_POSITION_ID code "
                + BiddingAdExchangeDialog.LOSS_CODE_LOW_PRICE + " win price 120"));
        assertSame(bidding, ShadowDialog.getLatestDialog());
        assertFalse(ShadowToast.showedToast("onAdShow"));
    }

    @Test
    public void rewardVideoShowsAndVerifiesOnClose() {
        UnifiedRewardVideoActivity activity = start(UnifiedRewardVideoActivity.class);
        click(activity, R.id.btn_load);
        // Load only prepares the ad. The reward video dialog appears on show, and closing its
        // placeholder verifies the reward before the closing toast.
        assertNull(ShadowDialog.getLatestDialog());
        click(activity, R.id.btn_show);
        Dialog dialog = ShadowDialog.getLatestDialog();
        placeholderOf(dialog, "RewardVideo YOUR_REWARD_VIDEO_POSITION_ID");
        assertTrue(ShadowToast.showedToast("onVideoStart"));
        closeAd(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(dialog.isShowing());
        assertTrue(ShadowToast.showedToast("onRewardVerify"));
        assertEquals("onAdClose", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadAndShowShowsOnceThenClearsFlag() {
        UnifiedRewardVideoActivity activity = start(UnifiedRewardVideoActivity.class);
        // Load-and-show shows right after loading, but a later plain load must only report ready
        // and open no new dialog, which shows the show-after-load flag was cleared.
        click(activity, R.id.btn_load_show);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.dismiss();
        click(activity, R.id.btn_load);
        assertTrue(ShadowToast.showedToast("onAdReady"));
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void nativeExpressWithoutPositionIdFails() {
        UnifiedNativeExpressActivity activity = start(UnifiedNativeExpressActivity.class);
        click(activity, R.id.btn_load);
        // Without a position_id extra the load fails with code 402, and the error's toString ends
        // up in the toast.
        assertEquals("广告加载失败:VivoAdError{code=402, msg='position id is empty'}", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeExpressShowsTogglesAndCloses() {
        Intent intent = new Intent().putExtra("position_id", "pos1");
        UnifiedNativeExpressActivity activity = Robolectric.buildActivity(UnifiedNativeExpressActivity.class, intent).setup().get();
        FrameLayout container = activity.findViewById(R.id.fl_container);
        type(activity, R.id.edt_width, "300");
        click(activity, R.id.btn_load);
        assertEquals("广告加载成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, container.getChildCount());
        click(activity, R.id.btn_show);
        VivoNativeExpressView ad = (VivoNativeExpressView) container.getChildAt(0);
        assertTrue(ShadowToast.showedToast("广告曝光"));

        // Each of these buttons flips between two states: visibility between INVISIBLE and
        // VISIBLE, width between 200 dp and MATCH_PARENT, and video between play and pause.
        click(activity, R.id.btn_toggleContainer);
        assertEquals(View.INVISIBLE, container.getVisibility());
        click(activity, R.id.btn_toggleContainer);
        assertEquals(View.VISIBLE, container.getVisibility());

        click(activity, R.id.btn_errorContainer);
        assertEquals(Utils.dp2px(activity, 200), container.getLayoutParams().width);
        click(activity, R.id.btn_errorContainer);
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);

        click(activity, R.id.btn_videoController);
        assertEquals("onVideoPlay", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.btn_videoController);
        assertEquals("onVideoPause", ShadowToast.getTextOfLatestToast());

        // The ad's first child is its placeholder; closing it toasts and removes the ad from the
        // container.
        closeAd(ad.getChildAt(0));
        assertEquals("广告被关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(0, container.getChildCount());
    }

    /** Scrolls to the bottom, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // Scrolling is animated, so five seconds of looper time let it reach the end and the next
        // page load.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static View adInRow(RecyclerView list, int position) {
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
        // The ad placeholder sits two levels down, as the first child of the row's first child.
        return ((ViewGroup) row.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void nativeExpressListPagesAdsAndCloses() {
        UnifiedNativeExpressListActivity activity = start(UnifiedNativeExpressListActivity.class);
        idle();
        RecyclerView list = activity.findViewById(R.id.rv_datas);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // The first page holds 12 items with ad rows (view type 2) at 3 and 6. The second page
        // brings the count to 24, with ads also at 9 and 12.
        assertEquals(12, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(3));
        assertEquals(2, adapter.getItemViewType(6));

        scrollToEnd(list);
        assertEquals(24, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(9));
        assertEquals(2, adapter.getItemViewType(12));

        // Scrolling to 12 binds the rows from 9 on, so their view holders can be found.
        list.scrollToPosition(12);
        idle();
        // Closing an ad removes its whole row: the count drops by one and position 9 becomes a
        // normal row of type 1.
        closeAd(adInRow(list, 9));
        assertEquals(23, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(9));
        // The second ad has moved up a row since it was bound.
        closeAd(adInRow(list, 11));
        assertEquals(22, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(11));
    }

    @Test
    public void nativeExpressListLoadsOnWhenOneAdOfAPageFails() throws Exception {
        UnifiedNativeExpressListActivity activity = start(UnifiedNativeExpressListActivity.class);
        idle();
        // The activity's private listener is swapped by reflection for a proxy that forwards every
        // call except the second onAdReady after the swap, which it turns into onAdFailed.
        Field field = UnifiedNativeExpressListActivity.class.getDeclaredField("expressListener");
        field.setAccessible(true);
        final UnifiedVivoNativeExpressAdListener listener = (UnifiedVivoNativeExpressAdListener) field.get(activity);
        final int[] readies = {0};
        // From here the SDK answers the next page's second request with a failure.
        field.set(activity, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UnifiedVivoNativeExpressAdListener.class}, (proxy, method, args) -> {
                    // readies counts onAdReady calls across all later pages. Only the second call
                    // is changed, so every other call passes straight through to the real
                    // listener.
                    if (method.getName().equals("onAdReady") && ++readies[0] == 2) {
                        listener.onAdFailed(new VivoAdError(1, "no ad"));
                        return null;
                    }
                    return method.invoke(listener, args);
                }));
        RecyclerView list = activity.findViewById(R.id.rv_datas);
        scrollToEnd(list);
        // One failed ad costs that page only its own row, giving 12 + 11 = 23 items. The next page
        // still loads in full: 23 + 12 = 35.
        assertEquals(23, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(35, list.getAdapter().getItemCount());
    }
}
