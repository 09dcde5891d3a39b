/*
 * Removes the given image from its FrameLayout, then calls GuideStore.markGuideShown with a key
 * made of the activity's runtime class name plus "0", for example
 * com.jl.sh1.news.NewsDetailActivity0.
 */
package com.jl.sh1.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import prefs.GuideStore;

class NewsBannerCloseClickListener implements View.OnClickListener {
    private final ImageView image;
    private final FrameLayout layout;
    final NewsDetailActivity activity;

    NewsBannerCloseClickListener(NewsDetailActivity activity, FrameLayout layout, ImageView target) {
        this.activity = activity;
        image = target;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.removeView(image);

        GuideStore.markGuideShown(activity.getApplicationContext(), activity.getClass().getName() + "0");
    }
}
