/*
 * Adapter that passes Glide's animation call through unchanged, so typed targets can hold it as
 * their own type.
 */
package transition;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * 图片到达时的动画: 交给 Glide 给的 GlideAnimation 去做
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class Transition<R> implements GlideAnimation<R> {
	private final GlideAnimation animation;

	public Transition(GlideAnimation animation) {
		this.animation = animation;
	}

	@Override
	public boolean animate(R current, ViewAdapter adapter) {
		// With a null animation it returns false without animating. False tells Glide the
		// animation did not set the resource itself.
		return animation != null && animation.animate(current, adapter);
	}
}
