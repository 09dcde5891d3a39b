/*
 * Saves a 40×30 red bitmap through ImageStorage.save, decodes the file back and checks its size
 * and centre pixel. Native graphics mode makes the encode and decode real bitmap operations.
 */
package com.jl.sh1.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** 拍照后保存：调用方按 目录 + 文件名 + ".JPG" 读回所存的图片 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageStorageTest {

	@Test
	public void savedBitmapReadsBackFromTheDirectoryPath() {
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		ImageStorage.save(bitmap, "1700000000000");

		Bitmap read = BitmapFactory.decodeFile(ImageStorage.directory + "1700000000000" + ".JPG");
		assertEquals(40, read.getWidth());
		assertEquals(30, read.getHeight());
		// JPEG is lossy, so the centre pixel's red channel is checked to be above 200 rather than
		// equal to 255.
		assertTrue(Color.red(read.getPixel(20, 15)) > 200);
	}
}
