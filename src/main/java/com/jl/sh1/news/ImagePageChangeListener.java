/*
 * Stores the selected position in currentPosition and shows it counted from one against the image
 * count, so position 2 of 5 reads 3/5. It renders that image's HTML description with the
 * activity's imageGetter. ImagesHandler also calls it directly for the first page.
 */
package com.jl.sh1.news;

import android.support.v4.view.ViewPager;
import android.text.Html;

import model.NewsImage;

/**
 * Shows the number and text of the picture paged to.
 */
class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ImagesActivity activity;

    ImagePageChangeListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.indicator.setText((position + 1) + "/" + activity.imageUrls.size());
        NewsImage image = activity.newsDetail.images.get(position);
        activity.contentText.setText(Html.fromHtml(image.description, activity.imageGetter, null));
    }
}
