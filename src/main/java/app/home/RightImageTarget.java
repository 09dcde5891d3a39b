package app.home;

import app.animation.DrawableAnimation;
import app.drawable.LoadedDrawable;
import app.target.DrawableTarget;

/**
 * Load target that puts the finished drawable into the fragment's ll4Image. The transition
 * argument is not used.
 */
class RightImageTarget extends DrawableTarget<LoadedDrawable> {
    RightImageTarget(ZtHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    final ZtHomeFragment fragment;

    @Override
    public void onResourceReady(LoadedDrawable drawable, DrawableAnimation<? super LoadedDrawable> transition) {
        this.fragment.ll4Image.setImageDrawable(drawable);
    }
}
