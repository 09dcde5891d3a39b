/*
 * Process-wide singleton that keeps bitmaps keyed by time in milliseconds. The TreeMap holds them
 * in ascending time order. Every method synchronizes on the one instance, so writer and reader
 * threads share a single lock.
 */
package com.jl.sh1.circle.ui.video;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 预处理时取出的视频缩略图，按时间排好，供剪辑页的进度条显示
 */
public class ThumbnailCache {
	private static final ThumbnailCache INSTANCE = new ThumbnailCache();
	private final Map<Long, Bitmap> thumbnails = new TreeMap<Long, Bitmap>();

	public static ThumbnailCache getInstance() {
		return INSTANCE;
	}

	public synchronized void putThumbnail(long timeMs, Bitmap bitmap) {
		if (bitmap != null) {
			// A null bitmap is dropped. A repeated time replaces the bitmap stored earlier.
			thumbnails.put(timeMs, bitmap);
		}
	}

	public synchronized List<Bitmap> getThumbnails() {
		// Returns a new list in time order, so callers can iterate it without holding the lock.
		return new ArrayList<Bitmap>(thumbnails.values());
	}

	public synchronized void clear() {
		thumbnails.clear();
	}
}
