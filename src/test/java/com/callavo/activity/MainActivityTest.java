/*
 * Robolectric tests of MainActivity as seen from outside. They check the item counter shown in one
 * TextView and stored under "paytest", plus toasts, dialogs and the lines the SDK layer logs under
 * the McSdk tag. Each test starts a fresh activity, clicks through a helper that drains the main
 * looper, and reads results back through label, saved, sdkLog and dialogText. The static
 * McSdkManager.PAID switch decides whether purchases succeed, and it is reset after every test so
 * one test's setting cannot leak into the next.
 */
package com.callavo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.callavo.ui.VivoGameCenterLayer;
import com.eqjcrr.McSdkManager;
import com.eqjcrr.util.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void unpaid() {
		McSdkManager.PAID = false;
	}

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		// Handlers may post work to the main looper, and idling runs that work so the assertions
		// see its effects.
		idle();
	}

	private static String label(MainActivity activity) {
		return ((TextView) activity.findViewById(com.kwad.sdk.R.string.abc_action_bar_up_description)).getText().toString();
	}

	private static int saved(MainActivity activity) {
		// The default -1 means the key was never written, which tells a failed purchase apart from
		// a stored count of 0.
		return SPUtil.getValue(activity, "paytest", -1);
	}

	private static List<String> sdkLog() {
		List<String> messages = new ArrayList<>();
		// Each call returns everything logged under McSdk so far in the current test, in the order
		// it was logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("McSdk")) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static String dialogText(Dialog dialog) {
		StringBuilder sb = new StringBuilder();
		// Text is gathered depth-first from the dialog's content root with a '|' after each view,
		// so a dialog holding one TextView "横幅广告" yields "横幅广告|".
		collectText(dialog.findViewById(android.R.id.content), sb);
		return sb.toString();
	}

	private static void collectText(View view, StringBuilder sb) {
		if (view instanceof TextView) {
			sb.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}

	@Test
	public void startShowsSavedCountAndHandsActivityToSdk() {
		// The first start has nothing stored and must show 0. Writing 4 and starting again proves
		// the label is read from storage at creation.
		assertEquals("0", label(start()));
		SPUtil.putValue(RuntimeEnvironment.getApplication(), "paytest", 4);
		MainActivity activity = start();
		assertEquals("4", label(activity));
		assertTrue(sdkLog().contains("activityInit MainActivity"));
		// The SDK's init line must be the very first McSdk entry, ahead of activityInit.
		assertTrue(sdkLog().get(0).startsWith("init "));
	}

	@Test
	public void unpaidPurchaseFailsAndKeepsCount() {
		MainActivity activity = start();
		click(activity, com.h.y.R.string.app_name);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("0", label(activity));
		assertEquals(-1, saved(activity));
	}

	@Test
	public void paidPurchaseGrantsOneItem() {
		McSdkManager.PAID = true;
		MainActivity activity = start();
		click(activity, com.h.y.R.string.app_name);
		assertEquals("支付成功发放道具", ShadowToast.getTextOfLatestToast());
		assertEquals("1", label(activity));
		assertEquals(1, saved(activity));
	}

	@Test
	public void orderQueryRunsTwoSecondsAfterStart() {
		McSdkManager.PAID = true;
		MainActivity activity = start();
		// 1.9 seconds is not enough for the delayed order query. 0.2 more crosses 2 seconds, and
		// because PAID is true the query grants one item.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertEquals("0", label(activity));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("1", label(activity));
		assertEquals(1, saved(activity));
	}

	@Test
	public void orderQueryAwardTellsItemsApart() {
		MainActivity activity = start();
		// Ids 1 to 3 only toast their own item message. Id 0 raises the counter and shows no
		// toast, so three toasts are shown in all.
		activity.orderQueryAward(1);
		assertEquals("发放道具b", ShadowToast.getTextOfLatestToast());
		activity.orderQueryAward(2);
		assertEquals("发放道具c", ShadowToast.getTextOfLatestToast());
		activity.orderQueryAward(3);
		assertEquals("发放道具d", ShadowToast.getTextOfLatestToast());
		activity.orderQueryAward(0);
		idle();
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("1", label(activity));
		assertEquals(1, saved(activity));
	}

	@Test
	public void adsShowThroughSdkAndNativeHides() {
		MainActivity activity = start();
		click(activity, com.h.y.R.string.done);
		// Each ad button opens a dialog whose only text names the ad type. The native ad also
		// carries "50,10,20", and the search button must hide that same dialog.
		assertEquals("横幅广告|", dialogText(ShadowDialog.getLatestDialog()));
		click(activity, com.h.y.R.string.go);
		assertEquals("插屏广告|", dialogText(ShadowDialog.getLatestDialog()));
		click(activity, com.example.demo.R.id.button3_5);
		assertEquals("全屏视频广告|", dialogText(ShadowDialog.getLatestDialog()));
		click(activity, com.h.y.R.string.next);
		Dialog nativeAd = ShadowDialog.getLatestDialog();
		assertEquals("原生广告 50,10,20|", dialogText(nativeAd));
		click(activity, com.h.y.R.string.search);
		assertFalse(nativeAd.isShowing());
	}

	@Test
	public void rewardVideoWatchedGivesAward() {
		MainActivity activity = start();
		click(activity, com.example.demo.R.id.button5);
		assertEquals("观看完整视频获得奖励。。", ShadowToast.getTextOfLatestToast());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Clicking child 1 of the content root's first child counts as watching to the end. The
		// dialog closes and the award toast follows the intro toast, for two toasts in total.
		ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.content);
		((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("看完视频发放道具", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void rewardVideoClosedEarlyGivesNoAward() {
		MainActivity activity = start();
		click(activity, com.example.demo.R.id.button5);
		// Cancelling the dialog instead ends the video early, which gives the no-award toast and
		// never the award one.
		ShadowDialog.getLatestDialog().cancel();
		idle();
		assertEquals("没看完整广告，无法获得奖励。。", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowToast.showedToast("看完视频发放道具"));
	}

	@Test
	public void gameCenterLayerShowsInDialog() {
		MainActivity activity = start();
		click(activity, com.example.demo.R.id.button4);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup content = dialog.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof VivoGameCenterLayer);
		assertEquals("游戏中心|", dialogText(dialog));
	}

	@Test
	public void privacyAgreementAndMoreGames() {
		MainActivity activity = start();
		click(activity, com.example.demo.R.id.buttonyi);
		assertTrue(dialogText(ShadowDialog.getLatestDialog()).startsWith("隐私协议"));
		click(activity, com.example.demo.R.id.button6);
		// More games opens nothing to inspect, so only the "more" line in the SDK log is checked.
		assertTrue(sdkLog().contains("more"));
	}

	@Test
	public void eventsAndMessagesReachSdk() {
		MainActivity activity = start();
		click(activity, com.h.y.R.string.send);
		click(activity, com.example.demo.R.id.button3_slts);
		click(activity, com.example.demo.R.id.button4_slts);
		click(activity, com.example.demo.R.id.button5_slts);
		List<String> log = sdkLog();
		int first = log.indexOf("onEvent test");
		// first > 0 holds because startup lines are always logged earlier. The slice from there
		// must match the events and messages in exact order, with the first click producing the
		// two onEvent and two onEventValue lines.
		assertTrue(first > 0);
		assertEquals(List.of("onEvent test", "onEvent TEST", "onEventValue test3", "onEventValue test4",
				"getMessage what:qd,msg:haoping,canshu:0", "sendMessage what:ad,msg:hideImage,canshu:0",
				"sendMessage what:ad,msg:clickAd,canshu:0"), log.subList(first, log.size()));
	}

	@Test
	public void backKeyExitFinishes() {
		MainActivity activity = start();
		// onKeyDown returns false for back, yet the exit confirmation is shown, and its positive
		// button finishes the activity.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyCancelStays() {
		MainActivity activity = start();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void lifecycleIsForwardedToSdk() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The new intent and the result are delivered between the first resume and pause, so they
		// must appear at exactly that point of the logged sequence.
		controller.newIntent(new Intent("next"));
		controller.get().onActivityResult(7, 1, null);
		controller.pause().stop().restart().resume().pause().stop().destroy();
		List<String> log = sdkLog();
		// The slice starts at the first onStart to leave out creation-time lines; the second
		// onStart comes from restart.
		List<String> lifecycle = log.subList(log.indexOf("onStart"), log.size());
		assertEquals(List.of("onStart", "onResume", "onNewIntentInvoked Intent { act=next }", "onActivityResult 7 1",
				"onPause", "onStop", "onRestart", "onStart", "onResume", "onPause", "onStop", "onDestroy"), lifecycle);
	}

	@Test
	public void testDeviceInfoComesFromDeviceConfig() {
		// A null context gives an array of two nulls rather than throwing, and a real context
		// fills both entries.
		assertArrayEquals(new String[2], MainActivity.getTestDeviceInfo(null));
		String[] info = MainActivity.getTestDeviceInfo(RuntimeEnvironment.getApplication());
		assertEquals(2, info.length);
		assertNotNull(info[0]);
		assertNotNull(info[1]);
	}

	@Test
	public void signatureIsCertificateDigest() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Robolectric's package info starts with no signatures, so the result is empty until one
		// is planted below.
		assertEquals("", SignUtil.getSignature(app));
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.signatures = new Signature[] {new Signature("30820122")};
		// The expected value is the SHA-1 of the same bytes the planted signature was built from,
		// formatted the same way SignUtil formats it.
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(new byte[] {0x30, (byte) 0x82, 0x01, 0x22});
		StringBuilder expected = new StringBuilder();
		for (byte b : digest) {
			expected.append(String.format("%02X", b));
		}
		assertEquals(expected.toString(), SignUtil.getSignature(app));
	}
}
