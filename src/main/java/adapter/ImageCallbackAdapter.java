/*
 * Receives bitmaps loaded asynchronously and puts each into its ImageView only if the view still
 * expects that image. It decides this by comparing the view's tag with the URL passed as the first
 * extra parameter.
 */
package adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jl.sh1.util.BitmapCache;

class ImageCallbackAdapter implements BitmapCache.ImageLoadCallback {
    final PhotoSelectAdapter owner;
    ImageCallbackAdapter(PhotoSelectAdapter owner) {
        this.owner=owner;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap,
                              Object... params) {
        if (imageView != null && bitmap != null) {
            String url=(String) params[0];
            // A recycled view whose tag now names another URL is left unchanged, so a late load
            // cannot show the wrong picture.
            if (url != null && url.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
