/*
 * Receives bitmaps loaded by BitmapCache for PhotoSelectAdapter. It sets one on its ImageView only
 * if the view's tag still equals the path passed as the first extra parameter, so a recycled cell
 * does not show an image meant for an earlier position.
 */
package adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jl.sh1.util.BitmapCache;

class PhotoLoadCallback implements BitmapCache.ImageLoadCallback {

	final PhotoSelectAdapter owner;

	PhotoLoadCallback(PhotoSelectAdapter photoSelectAdapter) {
		this.owner = photoSelectAdapter;
	}

	@Override
	public void onImageLoaded(ImageView view, Bitmap bitmap, Object... params) {
		if (view == null || bitmap == null) {
			return;
		}

		String url = (String) params[0];
		if (url != null && url.equals(view.getTag())) {
			view.setImageBitmap(bitmap);
		}
	}
}
