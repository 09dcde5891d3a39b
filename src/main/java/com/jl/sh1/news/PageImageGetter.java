package com.jl.sh1.news;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Pictures inside a picture's text are left out: each shows as an empty placeholder.
 */
class PageImageGetter implements Html.ImageGetter {
    final ImagesActivity activity;

    PageImageGetter(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
        drawable.setBounds(0, 0, 0, 0);
        return drawable;
    }
}
