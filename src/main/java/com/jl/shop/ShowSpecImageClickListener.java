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
        if (parent.activity2.geyeDetail != null && !parent.activity2.geyeDetail.imageUrl.trim().equals("")) {
            final String[] images = {parent.activity2.geyeDetail.imageUrl.trim()};
            CommonUtils.openForumImagesNoNewTask(parent.activity2, images, 0);
        }
    }
}
