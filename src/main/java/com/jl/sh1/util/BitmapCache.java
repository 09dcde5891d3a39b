package com.jl.sh1.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 相册缩略图缓存: 在后台线程读取本地图片(有缩略图先用缩略图), 读好后在主线程交给回调
 */
public class BitmapCache {

	/** 缩略图边长上限 */
	private static final float THUMB_SIZE = 256;

	private final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 加载图片
	 * @param view 显示图片的控件
	 * @param thumbPath 缩略图路径, 可为空
	 * @param sourcePath 原图路径
	 * @param callback 读好后回调, 参数为 sourcePath
	 */
	public void load(final ImageView view, final String thumbPath,
			final String sourcePath, final ImageLoadCallback callback) {
		if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
			return;
		}
		final String key = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
		Bitmap cached = get(key);
		if (cached != null) {
			if (callback != null) {
				callback.onImageLoaded(view, cached, sourcePath);
			}
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				if (!TextUtils.isEmpty(thumbPath)) {
					bitmap = BitmapUtils.loadScaledBitmap(thumbPath, THUMB_SIZE, THUMB_SIZE);
				}
				if (bitmap == null && !TextUtils.isEmpty(sourcePath)) {
					bitmap = BitmapUtils.loadScaledBitmap(sourcePath, THUMB_SIZE, THUMB_SIZE);
				}
				final Bitmap result = bitmap;
				if (result != null) {
					synchronized (cache) {
						cache.put(key, new SoftReference<Bitmap>(result));
					}
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onImageLoaded(view, result, sourcePath);
						}
					}
				});
			}
		}).start();
	}

	private Bitmap get(String key) {
		synchronized (cache) {
			SoftReference<Bitmap> ref = cache.get(key);
			return ref == null ? null : ref.get();
		}
	}

	/** 图片读好后的回调, params[0] 为原图路径 */
	public interface ImageLoadCallback {
		void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
	}
}
