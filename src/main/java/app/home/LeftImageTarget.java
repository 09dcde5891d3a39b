package app.home;

import app.animation.DrawableAnimation;
import app.drawable.LoadedDrawable;
import app.target.DrawableTarget;

/**
 * Load target that puts the finished drawable into the fragment's ll2Image. The transition
 * argument is not used.
 */
class LeftImageTarget extends DrawableTarget<LoadedDrawable> {
    LeftImageTarget(ZtHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    final ZtHomeFragment fragment;

    @Override
    public void onResourceReady(LoadedDrawable drawable, DrawableAnimation<? super LoadedDrawable> transition) {
        this.fragment.ll2Image.setImageDrawable(drawable);
    }
}
