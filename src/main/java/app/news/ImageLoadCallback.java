/*
 * When the bitmap arrives, it hides the progress bar, shows the bitmap, keeps it in
 * fragment.bitmap for saving, and calls attacher.update() so zooming works on the new image.
 */
package app.news;

import android.graphics.Bitmap;
import android.view.View;

import animation.LoadAnimation;
import target.ImageTarget;

class ImageLoadCallback extends ImageTarget<Bitmap> {
    final ImageDetailFragment fragment;

    ImageLoadCallback(ImageDetailFragment imageDetailFragment) {
        this.fragment = imageDetailFragment;
    }

    public void onLoaded(Bitmap bitmap, LoadAnimation loadAnimation) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.imageView.setImageBitmap(bitmap);
        fragment.bitmap = bitmap;
        fragment.attacher.update();
    }
}
