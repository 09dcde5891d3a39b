/*
 * Wraps an already loaded drawable and adds nothing to LoadedDrawable except its own type.
 */
package drawable;

import android.graphics.drawable.Drawable;

import app.drawable.LoadedDrawable;

/**
 * 加载好的图片(同 {@link LoadedDrawable})
 */
public class AvatarDrawable extends LoadedDrawable {
	public AvatarDrawable(Drawable drawable) {
		super(drawable);
	}
}
