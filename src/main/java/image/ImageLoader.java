/*
 * Wraps a Glide RequestManager in a fluent builder. A static with(...) takes the manager from a
 * Context or Fragment, and load(model) starts a drawable request. The option methods then apply
 * placeholder, error, size and transformations to the current request, and into(...) starts the
 * load. load must come before any other instance method, because both request fields stay null
 * until it runs; after asBitmap, options go to the bitmap request it returned.
 */
package image;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载: with(...).load(url).placeholder(id).error(id).into(view), 交给 Glide 完成
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ImageLoader {
	// Set by with(...) and fixed for the life of the builder.
	private final RequestManager manager;
	// The typed drawable request from load, kept so asBitmap and transform can still reach its
	// typed methods after request has been swapped.
	private DrawableTypeRequest<?> drawableRequest;
	// The request the option and into methods act on: the drawable request after load, or the
	// bitmap request after asBitmap.
	private GenericRequestBuilder request;

	private ImageLoader(RequestManager manager) {
		this.manager = manager;
	}

	public static ImageLoader with(Context context) {
		return new ImageLoader(Glide.with(context));
	}

	public static ImageLoader with(Fragment fragment) {
		return new ImageLoader(Glide.with(fragment));
	}






	/** 图片地址, 或资源id */
	public ImageLoader load(Object model) {
		// Calling load again starts a fresh request, so options set on the previous one are
		// dropped.
		drawableRequest = manager.load(model);
		request = drawableRequest;
		return this;
	}


	/** 以Bitmap交给目标 */
	public ImageLoader asBitmap() {
		// Called before load, this throws a NullPointerException, because drawableRequest is still
		// null.
		request = drawableRequest.asBitmap();
		return this;
	}

	public ImageLoader placeholder(int resId) {
		request.placeholder(resId);
		return this;
	}

	public ImageLoader error(int resId) {
		request.error(resId);
		return this;
	}

	public ImageLoader override(int width, int height) {
		request.override(width, height);
		return this;
	}

	public ImageLoader transform(BitmapTransformation... transformations) {
		// Until asBitmap has run, the typed DrawableTypeRequest overload is used; after it, the
		// call goes through the raw builder that asBitmap returned.
		if (request == drawableRequest) drawableRequest.transform(transformations);
		else request.transform(transformations);
		return this;
	}

	public void into(ImageView view) {
		request.into(view);
	}

	public void into(Target target) {
		request.into(target);
	}

	// Does the same as into(Target).
	public void intoTarget(Target target) {
		request.into(target);
	}
}
