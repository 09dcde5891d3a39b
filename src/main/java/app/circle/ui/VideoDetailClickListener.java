/*
 * Opens VideoOpenActivity2 for one post, sending its newsId, its mediaType as media_tp, and the
 * first of the given urls as video_url.
 */
package app.circle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import model.CircleNews;
import com.app.circle.VideoOpenActivity2;

class VideoDetailClickListener implements View.OnClickListener{

    final CircleAdapter adapter;
    private final String[] urls;
    private final CircleNews item;
    
    VideoDetailClickListener(CircleAdapter adapter, CircleNews item,String[] urls) {
        this.adapter = adapter;
        this.item = item;
        this.urls = urls;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,VideoOpenActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("newsid", item.newsId);
        // Only urls[0] is used. An empty array throws ArrayIndexOutOfBoundsException on click, and
        // a null one throws NullPointerException.
        bundle.putString("video_url", urls[0]);
        bundle.putInt("media_tp", item.mediaType);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
