package com.callavo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void start() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView tv = a.findViewById(com.kwad.sdk.R.string.abc_action_bar_up_description);
		assertEquals("0", tv.getText().toString());
		a.findViewById(com.h.y.R.string.app_name).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}
}
