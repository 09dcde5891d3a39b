/*
 * On click, removes the given image from its FrameLayout, then calls activity.showNextGuide with
 * the newsdetail_here2 drawable. The removal comes first, so the old image is gone before the next
 * one is requested.
 */
package com.jl.sh1.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jl.shop.R;

class NewsImageCloseClickListener implements View.OnClickListener {
    private final ImageView image;
    private final FrameLayout layout;
    final NewsDetailActivity activity;

    NewsImageCloseClickListener(NewsDetailActivity activity, FrameLayout layout, ImageView image) {
        this.activity = activity;
        this.layout = layout;
        this.image = image;
    }

    @Override
    public void onClick(View v) {

        layout.removeView(image);

        activity.showNextGuide(R.drawable.newsdetail_here2);
    }
}
