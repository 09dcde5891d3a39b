/*
 * Opens a tapped grid item in the video player screen. It passes the news id, the first part of
 * the item's media source and the media type.
 */
package app.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import model.CircleNews;
import com.app.circle.VideoOpenActivity2;
import app.api.ToastUtil;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final CircleNewsFragment mFragment;

    VideoItemClickListener(CircleNewsFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CircleNews news = (CircleNews) adapterView.getItemAtPosition(position);
        if (news != null) {
            // The media source is split with ToastUtil.split, and only element 0 is passed on as
            // the video URL.
            String[] video = ToastUtil.split(news.mediaSrc, "");
            Intent intent = new Intent(this.mFragment.getActivity(), VideoOpenActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putString("newsid", news.newsId);
            bundle.putString("video_url", video[0]);
            bundle.putInt("media_tp", news.mediaType);
            intent.putExtras(bundle);
            // FLAG_ACTIVITY_NEW_TASK starts the player as a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.mFragment.startActivity(intent);
        }
    }
}
