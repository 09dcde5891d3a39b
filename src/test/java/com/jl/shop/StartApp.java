package com.jl.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the README says: launches the manifest's launcher with the backend stand-in
 * answering from stubs/data, follows each screen that the app opens, prints each screen's class and
 * text, and saves a PNG of it in target/screens; taps the guide's button on a first launch, then launches the app a second
 * time, as a returning user would. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		File dir = new File("target/screens");
		dir.mkdirs();
		int n = 0;
		for (int launch = 1; launch <= 2; launch++) {
			System.out.println("== Launch " + launch);
			n = follow(RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()), dir, n);
		}
	}

	/** Starts the screen of intent and each screen that it opens in turn; returns the last screen's number. */
	static int follow(Intent intent, File dir, int n) throws Exception {
		for (int last = n + 10; intent != null && n < last;) {
			n++;
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity;
			try {
				activity = Robolectric.buildActivity(cls, intent).setup().get();
			} catch (Throwable e) {
				System.out.println("== Screen " + n + ": " + cls.getName() + " failed to start: " + e);
				return n;
			}
			for (int i = 0; i < 10; i++) { // the app's threads and image loads run for real
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(100);
			}
			System.out.println("== Screen " + n + ": " + cls.getName());
			System.out.print(visibleText(activity));
			File png = new File(dir, n + "-" + cls.getSimpleName() + ".png");
			savePng(activity.getWindow().getDecorView(), png);
			System.out.println("   (picture: " + png + ")");
			if (activity instanceof GuideActivity) {
				// the user taps the guide's button to go on
				System.out.println("   (tap: " + ((TextView) activity.findViewById(R.id.guide_enter)).getText() + ")");
				activity.findViewById(R.id.guide_enter).performClick();
			}
			intent = waitForNextActivity();
		}
		return n;
	}

	static void savePng(View view, File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		// a cross-fading image starts its fade on the first draw: draw again once it has ended
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		view.draw(new android.graphics.Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
