/*
 * Saves bitmaps as full-quality JPEG files named name + ".JPG" in one fixed folder under external
 * storage; the three path constants and getDirectory all give that same folder. It also holds a
 * helper that dismisses a dialog only while it is showing.
 */
package com.jl.sh1.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、发帖图片的本地存储：图片以 JPEG 存为 目录 + 文件名 + ".JPG"
 */
public class ImageStorage {
	/** 图片目录，以路径分隔符结尾 */
	public static final String directory = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/ExampleApp/";
	public static final String saveDir = directory;
	public static final String dirPath = directory;

	public ImageStorage(Context context) {
	}

	public String getDirectory() {
		return directory;
	}

	/** 外部存储是否可写 */
	public static boolean isAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 保存为 directory + name + ".JPG"
	 */
	public static void save(Bitmap bitmap, String name) {
		if (bitmap == null) {
			return;
		}
		// mkdirs creates any missing parent folders and does nothing if they exist. Its result is
		// not checked, so a failure shows up as the IOException from opening the file.
		new File(directory).mkdirs();
		File file = new File(directory, name + ".JPG");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// Quality 100 is the highest JPEG setting. The stream is closed in finally even
				// when compress throws.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Write errors are only printed; save returns normally either way.
			e.printStackTrace();
		}
	}


	public static void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
