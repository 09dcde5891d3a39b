package app.target;

import app.animation.DrawableAnimation;
import target.ImageTarget;
import transition.Transition;

/**
 * 图片加载目标(同 {@link ImageTarget}), 图片到达时调 onResourceReady(图片, DrawableAnimation)
 */
public abstract class DrawableTarget<T> extends ImageTarget<T> {

	@Override
	public void onResourceReady(T resource, Transition<? super T> transition) {
		onResourceReady(resource, new DrawableAnimation<T>(transition));
	}

	public abstract void onResourceReady(T resource, DrawableAnimation<? super T> animation);
}
