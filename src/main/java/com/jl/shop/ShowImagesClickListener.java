/*
 * Click handler that holds a fixed array of image URLs and a start position, and passes both
 * unchanged to openForumImagesNoNewTask when the view is tapped.
 */
package com.jl.shop;

import android.view.View;

import app.data.CommonUtils;

class ShowImagesClickListener implements View.OnClickListener {
    final ZTDetailActivity activity;
    private final String[] images;
    private final int position;

    ShowImagesClickListener(final ZTDetailActivity activity, final String[] images, final int position) {
        this.activity = activity;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        CommonUtils.openForumImagesNoNewTask(activity, images, position);
    }
}
