/*
 * Loads gallery thumbnails. A cache hit calls back at once on the caller's thread; a miss decodes
 * on a new thread, caches the bitmap softly, and calls back on the main looper.
 */
package com.jl.sh1.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 相册缩略图：在后台线程读取并缓存，读完在主线程回调
 */
public class BitmapCache {
	/** 缩略图边长 */
	private static final int THUMB_SIZE = 256;

	public interface ImageLoadCallback {
		/** params[0] 为原图路径 */
		void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
	}

	/**
	 * Bound to the main looper, so callbacks after a decode always run on the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	/**
	 * 读取 thumbPath（为空时读 sourcePath），结果交给 callback，params 为 sourcePath
	 */
	public void load(final ImageView imageView, String thumbPath, final String sourcePath,
			final ImageLoadCallback callback) {
		// Falls back to the source path when there is no thumbnail path; when both are empty, no
		// callback is made.
		final String path = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
		if (TextUtils.isEmpty(path)) {
			return;
		}
		// On a hit the callback runs synchronously, before load returns.
		Bitmap cached = get(path);
		if (cached != null) {
			callback.onImageLoaded(imageView, cached, sourcePath);
			return;
		}
		// Each miss starts its own thread, so two loads of the same path before it is cached both
		// decode it.
		new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap = BitmapUtil2.decodeSampledBitmap(path, THUMB_SIZE, THUMB_SIZE);
				// When decoding fails, the callback is never called.
				if (bitmap == null) {
					return;
				}
				// Worker threads write to the map while get reads it, so both lock the map.
				synchronized (cache) {
					cache.put(path, new SoftReference<Bitmap>(bitmap));
				}
				handler.post(new Runnable() {
					public void run() {
						callback.onImageLoaded(imageView, bitmap, sourcePath);
					}
				});
			}
		}).start();
	}

	private Bitmap get(String path) {
		synchronized (cache) {
			SoftReference<Bitmap> ref = cache.get(path);
			// The GC can clear a soft reference under memory pressure; that counts as a miss and
			// the image is decoded again.
			return ref == null ? null : ref.get();
		}
	}
}
