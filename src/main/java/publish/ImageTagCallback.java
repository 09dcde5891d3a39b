package publish;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jl.sh1.util.BitmapCache;

/**
 * Shows a loaded bitmap only if the view's tag still matches the requested URL.
 */
class ImageTagCallback implements BitmapCache.ImageLoadCallback {
    /** The {@link ImageHost} using this callback. */
    final ImageHost owner;

    /**
     * Create a callback for an {@link ImageHost}.
     * @param owner the host using this callback
     */
    ImageTagCallback(ImageHost owner) {
        this.owner = owner;
    }


    @Override
    public void onImageLoaded(ImageView view, Bitmap bitmap, Object... args) {
        if (view == null || bitmap == null) {
            return;
        }
        // args[0] is taken as the requested URL. The bitmap is shown only while the view's tag
        // still equals it, so a view retagged for another URL keeps its image.
        String url = (String) args[0];
        if (url != null && url.equals(view.getTag())) {
            view.setImageBitmap(bitmap);
        }
    }
}
