/*
 * On click, opens ForumImagesActivity with the full array of image URLs under "imgurls" and the
 * starting index under "position". Both values are fixed when the listener is built, and the
 * intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.jl.sh1.news;

import android.content.Intent;
import android.view.View;

import com.jl.shop.ForumImagesActivity;

class ImageGalleryClickListener implements View.OnClickListener {
    private final String[] imageUrls;
    private final int position;
    final NewsDetailActivity activity;

    ImageGalleryClickListener(NewsDetailActivity activity, String[] imgUrls, int position) {
        this.activity = activity;
        imageUrls = imgUrls;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ForumImagesActivity.class);
        intent.putExtra("imgurls", imageUrls);
        intent.putExtra("position", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
