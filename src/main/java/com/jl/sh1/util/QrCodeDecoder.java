/*
 * Reads an image file downsampled so its longer side is at most 800 pixels, then passes the bitmap
 * to QrCodeUtil.decode to look for a QR code.
 */
package com.jl.sh1.util;

import android.graphics.BitmapFactory;

import com.google.zxing.Result;

/**
 * 识别图片文件中的二维码
 */
public class QrCodeDecoder {
	/** 读取时长边不超过此值 */
	private static final int MAX_SIDE = 800;

	/**
	 * 路径为空、读不出图片或没有二维码时返回 null
	 */
	public static Result decode(String path) {
		if (path == null || path.length() == 0) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles the sample size until the long side fits. For 3000x2000: 3000/2=1500 and
		// 3000/4=750 give sampleSize 4. An unreadable file reports -1 sizes, keeps sampleSize 1,
		// and its null bitmap yields null.
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return QrCodeUtil.decode(BitmapFactory.decodeFile(path, options));
	}
}
