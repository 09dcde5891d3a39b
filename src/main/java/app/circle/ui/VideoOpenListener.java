/*
 * Opens VideoOpenActivity2 for the first cell of a grid row. It reads only the first post of the
 * pair it is given and sends that post's id and media type. It also sends the first entry of the
 * split media URLs as video_url.
 */
package app.circle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.circle.VideoOpenActivity2;
import model.CircleNews;

import java.util.List;

class VideoOpenListener implements View.OnClickListener {
    /**
     * Raw List of CircleNews; entries are cast when read.
     */
    private final List newsList;
    private final String imageUrls[];

    VideoOpenListener(CircleAdapter circleAdapter, List items, String imageUrls[]) {
        outerAdapter = circleAdapter;
        newsList = items;
        this.imageUrls = imageUrls;
        
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outerAdapter.context, VideoOpenActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("newsid", ((CircleNews)newsList.get(0)).newsId);
        bundle.putString("video_url", imageUrls[0]);
        bundle.putInt("media_tp", ((CircleNews)newsList.get(0)).mediaType);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        outerAdapter.context.startActivity(intent);
    }

     final CircleAdapter outerAdapter;
}
