// Stand-in: short name for an image-request chain, handing on to image.ImageLoader over the served Glide.
package ag;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import image.ImageLoader;

/**
 * 图片请求的短名: c(context)/a(activity), a(url), d(占位图), j(失败图), a(imageView)
 */
public class m_2 {
	private final ImageLoader loader;

	private m_2(ImageLoader loader) {
		this.loader = loader;
	}

	public static m_2 c(Context context) {
		return new m_2(ImageLoader.with(context));
	}

	public static m_2 a(Activity activity) {
		return new m_2(ImageLoader.with(activity));
	}

	public m_2 a(Object model) {
		loader.load(model);
		return this;
	}

	public m_2 d(int placeholder) {
		loader.placeholder(placeholder);
		return this;
	}

	public m_2 j(int error) {
		loader.error(error);
		return this;
	}

	public void a(ImageView view) {
		loader.into(view);
	}
}
