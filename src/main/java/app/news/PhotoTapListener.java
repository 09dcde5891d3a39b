/*
 * A tap on the photo finishes the hosting activity and closes the viewer; the tap coordinates are
 * ignored.
 */
package app.news;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageDetailFragment fragment;

    PhotoTapListener(ImageDetailFragment imageDetailFragment) {
        this.fragment = imageDetailFragment;
    }

    public void onPhotoTap(View view, float x, float y) {
        this.fragment.getActivity().finish();
    }

}
