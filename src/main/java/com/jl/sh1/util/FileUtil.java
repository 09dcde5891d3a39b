/*
 * Null-tolerant string checks plus path helpers. getPathFromUri is the entry point for URIs: it
 * queries the media store's data column for content: addresses and hands any other scheme to
 * getPath, which accepts only file: or scheme-less URIs.
 */
package com.jl.sh1.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件路径与字符串工具
 */
public class FileUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(String s) {
		// trim strips every character up to and including space, so a string of only spaces, tabs
		// or newlines counts as blank.
		return s == null || s.trim().length() == 0;
	}

	/** null 变为 ""，其余去掉首尾空白 */
	public static String safeString(String s) {
		return s == null ? "" : s.trim();
	}

	/** 文件扩展名（不含点），没有时为 "" */
	public static String getExtension(String path) {
		if (isEmpty(path)) {
			return "";
		}
		int dot = path.lastIndexOf('.');
		// A dot before the last slash belongs to a folder name. For example, "/a.b/c" gives "" and
		// "/a/c.tar.gz" gives "gz"; a trailing dot gives "".
		if (dot < 0 || dot < path.lastIndexOf('/')) {
			return "";
		}
		return path.substring(dot + 1);
	}

	/** file: 地址（或不带协议的路径）的路径，其他地址为 null */
	public static String getPath(Uri uri) {
		if (uri != null && (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme()))) {
			return uri.getPath();
		}
		return null;
	}


	/** content: 地址从媒体库查出文件路径，查不到时为 null */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			return getPath(uri);
		}
		String path = null;
		// Only the DATA column is requested. A missing column or an empty result leaves path null,
		// and the cursor is closed in either case once it was returned.
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			if (column >= 0 && cursor.moveToFirst()) {
				path = cursor.getString(column);
			}
			cursor.close();
		}
		return path;
	}


}
