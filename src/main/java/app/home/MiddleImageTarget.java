package app.home;

import app.animation.DrawableAnimation;
import app.drawable.LoadedDrawable;
import app.target.DrawableTarget;

/**
 * Load target that puts the finished drawable into the fragment's ll3Image. The transition
 * argument is not used.
 */
class MiddleImageTarget extends DrawableTarget<LoadedDrawable>{
    MiddleImageTarget(ZtHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    final ZtHomeFragment fragment;

    @Override
    public void onResourceReady(LoadedDrawable drawable, DrawableAnimation<? super LoadedDrawable> transition) {
        this.fragment.ll3Image.setImageDrawable(drawable);
    }
}
