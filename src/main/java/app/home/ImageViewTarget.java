/*
 * Image-load target that sets the finished drawable on the ImageView captured at construction. The
 * transition argument is not used, and the fragment reference is only stored.
 */
package app.home;

import android.widget.ImageView;

import app.animation.DrawableAnimation;
import app.drawable.LoadedDrawable;
import app.target.DrawableTarget;

class ImageViewTarget extends DrawableTarget<LoadedDrawable> {
    ImageViewTarget(ZtHomeFragment fragment, ImageView imageView) {
        super();
        this.fragment = fragment;
        this.imageView = imageView;
    }

    final ZtHomeFragment fragment;
    private final ImageView imageView;

    @Override
    public void onResourceReady(LoadedDrawable drawable, DrawableAnimation<? super LoadedDrawable> transition) {
        this.imageView.setImageDrawable(drawable);
    }
}
