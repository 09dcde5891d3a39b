/*
 * Turns a bitmap's ARGB pixels into a ZXing luminance source, binarizes it with HybridBinarizer
 * and runs QRCodeReader with UTF-8 and try-harder hints. Any ReaderException, including not
 * finding a code, becomes null.
 */
package com.jl.sh1.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * 识别图片中的二维码
 */
public class QrCodeUtil {

	/**
	 * 透明处按白底识别；bitmap 为 null 或没有二维码时返回 null
	 */
	public static Result decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Holds all width*height pixels at once, four bytes each, which is why QrCodeDecoder
		// shrinks images before calling this.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			// RGBLuminanceSource reads only the RGB bytes, so a transparent pixel with RGB 0 would
			// count as black. Pixels with alpha 0 are therefore set to opaque white.
			if ((pixels[i] >>> 24) == 0) {
				pixels[i] = 0xFFFFFFFF;
			}
		}
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
		// TRY_HARDER makes the reader spend more time looking for a code.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))), hints);
		} catch (ReaderException e) {
			return null;
		}
	}
}
