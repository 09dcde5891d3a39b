/*
 * Fixes the Transition type parameter to Object and hands a raw GlideAnimation to the superclass.
 */
package animation;

import com.bumptech.glide.request.animation.GlideAnimation;

import transition.Transition;

/**
 * 图片到达时的动画(同 {@link Transition})
 */
public class LoadAnimation extends Transition<Object> {
	@SuppressWarnings("rawtypes")
	public LoadAnimation(GlideAnimation animation) {
		super(animation);
	}
}
