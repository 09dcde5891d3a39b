/*
 * Hands out Glide's RequestManager for a Context through one static entry point.
 */
package imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片请求入口（Glide）
 */
public class ImageRequestManager {

	public static RequestManager with(Context context) {
		return Glide.with(context);
	}
}
