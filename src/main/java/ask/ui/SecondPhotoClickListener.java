/*
 * Opens the image viewer at index 1 of the row's full-size URL array; AskListAdapter attaches it
 * only when the row has at least two images.
 */
package ask.ui;

import android.view.View;

import app.data.CommonUtils;

class SecondPhotoClickListener  implements View.OnClickListener {
    private final String[] imageUrls;
    final AskListAdapter adapter;

    SecondPhotoClickListener(AskListAdapter adapter, final String[] urlList) {
        this.adapter = adapter;
        imageUrls = urlList;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openForumImages(adapter.context, imageUrls, 1);
    }
}
