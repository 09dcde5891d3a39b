/*
 * Holds an image's name, description, path and selection flag, and caches a bitmap loaded lazily
 * from the path. The bitmap field is transient, so after deserialization it is null and is
 * reloaded on the next getBitmap or loadBitmap call. Both loaders fill the same field, so
 * whichever runs first decides which bitmap the other one returns.
 */
package com.jl.sh1.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.ExecutionException;

public class ImageItem implements Serializable {
	public String name;
	public String description;
	public String path;
	public boolean selected = false;
	private transient Bitmap bitmap;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/** 同 {@link #getPath()} */
	public String getImagePath() {
		return path;
	}

	public void setImagePath(String imagePath) {
		this.path = imagePath;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * If load throws, the field stays null and every later call tries again.
	 */
	public Bitmap getBitmap() {
		if (bitmap == null){
			try {
				bitmap = BitmapLoader.load(path);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * Waits until get() returns a 500x500 request result. A bitmap already cached by getBitmap is
	 * returned as it is, at whatever size it was loaded. On interruption or failure the method
	 * returns null.
	 */
	public Bitmap loadBitmap(Context context){

		if (bitmap == null){
			try {
				// 以500x500的尺寸同步加载图片
				bitmap = imageloader.ImageRequestManager.with(context).load(this.path).asBitmap().into(500, 500).get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
