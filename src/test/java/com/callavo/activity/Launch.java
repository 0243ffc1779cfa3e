/*
 * Resolves an intent to an activity class and runs it through Robolectric's full setup. It then
 * advances the main looper by three seconds of fake time and walks the decor view tree depth-first
 * to print its texts. Finally it draws the same tree into an ARGB bitmap that is saved as a PNG
 * file.
 */
package com.callavo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric (not part of the test run; see README): the launcher activity,
 * or -Dactivity=class with an optional -Dposition_id=id, prints the visible texts and writes
 * target/screenshot-ActivityName.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String name = System.getProperty("activity", "");
		// With no activity property, the intent comes from the package's launcher entry; an
		// explicit name builds an intent aimed at that class inside the app package.
		Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent().setClassName(app, name);
		if (System.getProperty("position_id") != null) {
			intent.putExtra("position_id", System.getProperty("position_id"));
		}
		// The class is loaded by the name in the intent's component, so a mistyped activity
		// property fails here with ClassNotFoundException.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Delayed main-looper tasks posted within three seconds of start run before anything is
		// captured, such as MainActivity's two-second order query.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screenshot-" + type.getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file.getAbsolutePath());
	}

	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown()) {
			TextView tv = (TextView) view;
			// An empty field prints its hint instead, marked "(hint) " so the two can be told
			// apart.
			System.out.println("text: " + (tv.getText().length() > 0 ? tv.getText() : "(hint) " + tv.getHint()));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
