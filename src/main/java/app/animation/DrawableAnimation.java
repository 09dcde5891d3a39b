/*
 * Generic subclass that keeps the caller's type parameter R and passes a raw GlideAnimation to
 * Transition.
 */
package app.animation;

import com.bumptech.glide.request.animation.GlideAnimation;

import transition.Transition;

/**
 * 图片到达时的动画(同 {@link Transition})
 */
public class DrawableAnimation<R> extends Transition<R> {
	@SuppressWarnings("rawtypes")
	public DrawableAnimation(GlideAnimation animation) {
		super(animation);
	}
}
