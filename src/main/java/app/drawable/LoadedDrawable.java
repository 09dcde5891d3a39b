package app.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * 加载好的图片: 包着 Glide 交来的 GlideDrawable
 */
public class LoadedDrawable extends DrawableWrapper {
	public LoadedDrawable(Drawable drawable) {
		super(drawable);
	}
}
