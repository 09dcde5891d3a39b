/*
 * Opens PublishActivity on an existing post, passing its id, text, media source and media type
 * plus flag 7. There is no login check, and the adapter only shows the edit button on the viewer's
 * own editable posts.
 */
package app.circle.ui;

import android.content.Intent;
import android.view.View;

import com.app.circle.PublishActivity;
import model.CircleNews;

class EditClickListener implements android.view.View.OnClickListener {
	/**
	 * The post captured when the row was bound.
	 */
	private final CircleNews newsItem;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outerAdapter.context, PublishActivity.class);
        intent.putExtra("newsid", newsItem.newsId);
        intent.putExtra("content", newsItem.content);
        intent.putExtra("media_Src", newsItem.mediaSrc);
        intent.putExtra("media_tp", newsItem.mediaType);
        intent.putExtra("flag", 7);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        outerAdapter.context.startActivity(intent);
    }

    EditClickListener(CircleAdapter circleAdapter, CircleNews circleNews) {
        outerAdapter = circleAdapter;
        newsItem = circleNews;
        
    }

    final CircleAdapter outerAdapter;
}
