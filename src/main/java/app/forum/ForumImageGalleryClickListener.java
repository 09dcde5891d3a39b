/*
 * Starts the image viewer with all content image strings of one post under "imgurls" and the
 * tapped image's index under "position". The array is the one built during getView and shared by
 * every image of that row, so later list changes don't alter what it opens.
 */
package app.forum;

import android.content.Intent;
import android.view.View;

import com.jl.shop.ForumImagesActivity;

/** Opens ForumImagesActivity with inline content image URLs */
class ForumImageGalleryClickListener implements View.OnClickListener {

    private final String[] imageUrls;
    private final int index;
    final ForumDetailAdapter adapter;

    ForumImageGalleryClickListener(ForumDetailAdapter adapter, String[] imageUrls, int index) {
        this.adapter = adapter;
        this.imageUrls = imageUrls;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, ForumImagesActivity.class);
        i.putExtra("imgurls", imageUrls);
        i.putExtra("position", index);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(i);
    }
}
