/*
 * Glide target that narrows the untyped callback to type T. A Drawable is wrapped in
 * AvatarDrawable; any other resource is passed on as is. The result then passes through two
 * overridable hooks in turn: onResourceReady(T, Transition), then onLoaded(T, LoadAnimation). A
 * subclass overrides whichever level it needs.
 */
package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import animation.LoadAnimation;
import drawable.AvatarDrawable;
import transition.Transition;

/**
 * 图片加载目标: Glide 交来图片(Bitmap, 或包成 {@link AvatarDrawable} 的图)时调
 * onResourceReady(图片, 动画), 未重写时再交给 onLoaded
 */
public abstract class ImageTarget<T> extends SimpleTarget<Object> {

	@SuppressWarnings("unchecked")
	@Override
	public void onResourceReady(Object resource, GlideAnimation<? super Object> animation) {
		// The cast to T is unchecked: if T does not match the real image type, the
		// ClassCastException surfaces in subclass code, not here.
		Object image = resource instanceof Drawable ? new AvatarDrawable((Drawable) resource) : resource;
		// The Transition argument picks the typed overload below, so this does not call itself.
		onResourceReady((T) image, new Transition<T>(animation));
	}

	public void onResourceReady(T resource, Transition<? super T> transition) {
		onLoaded(resource, new LoadAnimation(transition));
	}

	/**
	 * Empty by default: a subclass that overrides neither hook ignores the loaded image.
	 */
	public void onLoaded(T resource, LoadAnimation animation) {
	}
}
