/*
 * Opens VideoOpenActivity2, sending newsid and media_tp from the item at index 1 of items and the
 * first URL as video_url.
 */
package app.circle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import model.CircleNews;
import com.app.circle.VideoOpenActivity2;

import java.util.List;

class VideoListClickListener implements View.OnClickListener {

    final CircleAdapter adapter;
    private final String[] urls;
    private final List items;
    
    VideoListClickListener(CircleAdapter adapter, List items,String[] urls) {
        this.adapter = adapter;
        this.items = items;
        this.urls = urls;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,VideoOpenActivity2.class);
        Bundle bundle = new Bundle();
        // Index 1 is fixed rather than the tapped row. The list must hold at least two elements,
        // the second a CircleNews, or the click throws.
        bundle.putString("newsid", ((CircleNews)items.get(1)).newsId);
        bundle.putString("video_url", urls[0]);
        bundle.putInt("media_tp", ((CircleNews)items.get(1)).mediaType);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
