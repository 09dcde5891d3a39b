/*
 * Loads a photo file and corrects its orientation. readPictureDegree turns the EXIF orientation
 * tag into a clockwise angle, and rotateBitmap applies that angle to a decoded bitmap. The angle
 * and the pixels come from two separate reads of the same path.
 */
package com.jl.sh1.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 读取拍照图片、按 EXIF 方向旋转
 */
public class BitmapUtil {

	/** 读取图片文件，读不出时返回 null */
	public static Bitmap load(String path) {
		return BitmapFactory.decodeFile(path);
	}




	/**
	 * 图片 EXIF 中记录的旋转角度（0、90、180、270），读不到时为 0
	 */
	public static int readPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			// Only the three plain rotation values map to an angle. Mirrored or transposed
			// orientations, and a missing tag (which defaults to normal), all give 0.
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}



	/**
	 * 按角度顺时针旋转；bitmap 为 null 或角度为 0 时原样返回
	 */
	public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
		if (bitmap == null || degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Makes a new bitmap, and filter true smooths the rotated pixels. For 90 or 270 degrees
		// the width and height swap.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

}
