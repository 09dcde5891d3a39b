package com.jl.sh1.news;

import android.view.View;

/**
 * While the comment field has focus the picture text gives way to it; it comes back afterwards.
 */
class CommentFocusChangeListener implements View.OnFocusChangeListener {
    final ImagesActivity activity;

    CommentFocusChangeListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.detailLayout.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
    }
}
