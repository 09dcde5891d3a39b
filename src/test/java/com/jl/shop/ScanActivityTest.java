/*
 * Tests reading a QR code from a picked picture on ScanActivity. The picture helper writes PNG
 * files to temporary storage. The test taps the title's right button, catches the chooser intent,
 * and feeds back first a file holding an encoded link, then a blank file.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import qrcode.QrCodeEncoder;

/**
 * Native graphics mode makes Bitmap drawing and PNG compression produce real pixels, which
 * decoding the picture depends on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest extends AppTestCase {

	static File picture(Bitmap bitmap) throws Exception {
		File file = File.createTempFile("scan", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The code is drawn onto an opaque white bitmap so that transparent pixels come out
			// white in the PNG; a bitmap with nothing drawn on it becomes a plain white picture.
			Bitmap white = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			white.eraseColor(0xFFFFFFFF);
			new android.graphics.Canvas(white).drawBitmap(bitmap, 0, 0, null);
			white.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	public void readsTheCodeInAPickedPictureAndOpensIt() throws Exception {
		// MainMenuListener's intent (started for result 22)
		ScanActivity activity = Robolectric.buildActivity(ScanActivity.class,
				ScanActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
		assertTrue(visibleText(activity).contains("二维码"));

		activity.findViewById(R.id.common_title_right).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, pick.getAction());

		// The code holds a link on the app's own site, and the result opens it in HelpWebActivity
		// with the link as the str extra.
		File code = picture(QrCodeEncoder.createQrBitmap("http://m.appsite.example/app/about.html", 300));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(code)));
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(HelpWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://m.appsite.example/app/about.html", web.getStringExtra("str"));

		// A 300 by 300 picture with no code in it brings up the 没有检测到二维码 toast instead.
		File blank = picture(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(blank)));
		assertEquals("没有检测到二维码", ShadowToast.getTextOfLatestToast());
	}
}
