/*
 * Decodes an image file into a bitmap and turns a failed decode into an IOException that names the
 * path.
 */
package com.jl.sh1.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * 从本地文件读取图片
 */
public class BitmapLoader {

	public static Bitmap load(String path) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		// decodeFile returns null instead of throwing when the file is missing or is not an image.
		if (bitmap == null) {
			throw new IOException("无法读取图片：" + path);
		}
		return bitmap;
	}
}
