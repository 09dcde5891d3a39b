/*
 * Checks, under Robolectric's native graphics, that QrCodeDecoder.decode reads the text back from
 * a PNG written by QrCodeEncoder, and that it returns null both for an image without a code and
 * for a path where no file exists.
 */
package com.jl.sh1.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import qrcode.QrCodeEncoder;

/** 扫一扫“从相册选取”：图片文件中的二维码读回原文 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeDecoderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Saves the bitmap as a PNG at quality 100 under the rule's temporary folder and returns its
	 * absolute path, which is the form decode takes.
	 */
	private String write(Bitmap bitmap, String name) throws Exception {
		File file = new File(folder.getRoot(), name);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getAbsolutePath();
	}

	@Test
	public void readsBackTheTextOfAnEncodedImageAndNullWithoutACode() throws Exception {
		String text = "http://m.appsite.example/user?id=10086";
		// 生成的二维码底色透明
		String path = write(QrCodeEncoder.createQrBitmap(text, 300), "qr.png");
		// Decoding the encoded image must give back the exact string, query part included.
		assertEquals(text, QrCodeDecoder.decode(path).getText());

		// A plain white 200 by 200 image holds no code, so decode has to give null rather than a
		// result.
		Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		plain.eraseColor(Color.WHITE);
		assertNull(QrCodeDecoder.decode(write(plain, "plain.png")));
		// The path names a file that was never written, and decode still gives null instead of
		// throwing.
		assertNull(QrCodeDecoder.decode(new File(folder.getRoot(), "none.jpg").getAbsolutePath()));
	}
}
