/*
 * Opens the image viewer at index 2 of the row's full-size URL array; AskListAdapter attaches it
 * only when the row has three or more images.
 */
package ask.ui;

import android.view.View;

import app.data.CommonUtils;

    class ThirdPhotoClickListener  implements View.OnClickListener {
        private final String[] imageUrls;
        final AskListAdapter adapter;

        ThirdPhotoClickListener(AskListAdapter adapter, final String[] urlList) {
            this.adapter = adapter;
            this.imageUrls = urlList;
        }

        @Override
        public void onClick(View v) {
            CommonUtils.openForumImages(adapter.context, imageUrls, 2);
        }
    }
