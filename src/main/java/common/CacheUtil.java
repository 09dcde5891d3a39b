/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively.
 */
package common;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清除
 */
public class CacheUtil {

	/** 缓存大小，如 "1.5MB" */
	public static String getCacheSize(Context context) {
		long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
		DecimalFormat format = new DecimalFormat("0.##");
		// Output keeps up to two decimals and drops trailing zeros: 512 gives "512B", 1536 gives
		// "1.5KB", 3670016 gives "3.5MB".
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return format.format(size / 1024.0) + "KB";
		}
		return format.format(size / 1024.0 / 1024.0) + "MB";
	}

	public static void clearAllCache(Context context) {
		delete(context.getCacheDir());
		delete(context.getExternalCacheDir());
	}

	private static long sizeOf(File file) {
		// The external cache directory can be null when storage is unavailable; a missing
		// directory counts as zero.
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += sizeOf(child);
			}
		}
		return size;
	}

	private static void delete(File dir) {
		// Each child is emptied before it is deleted, since a non-empty directory cannot be
		// deleted; the cache directories themselves are kept.
		File[] children = dir == null ? null : dir.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
				child.delete();
			}
		}
	}
}
