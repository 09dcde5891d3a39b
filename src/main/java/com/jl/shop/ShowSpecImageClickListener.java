/*
 * When the popup image is tapped, shows the trimmed product image of geyeDetail in a one-image
 * viewer at index 0. Nothing happens while geyeDetail is null or the URL is blank.
 */
package com.jl.shop;

import android.view.View;

import app.data.CommonUtils;

class ShowSpecImageClickListener implements View.OnClickListener {
    final SpecPopupWindow parent;

    ShowSpecImageClickListener(final SpecPopupWindow parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.detailActivity.geyeDetail != null && !parent.detailActivity.geyeDetail.imageUrl.trim().equals("")) {
            final String[] images = {parent.detailActivity.geyeDetail.imageUrl.trim()};
            CommonUtils.openForumImagesNoNewTask(parent.detailActivity, images, 0);
        }
    }
}
