/*
 * Opens the screen that matches a news item tapped in CircleMineActivity's list. Items with
 * emojiMode 0 go to CircleDetailActivity with their news id. For other items, videoFlag 1 opens
 * VideoOpenActivity2 with the first media source and the media type, and any other videoFlag opens
 * LiveActivity. The live screen gets liveId as "newsid", or newsId when liveId is "0", plus the
 * author's user id.
 */
package com.app.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import model.CircleNews;
import app.api.ToastUtil;

/**
 * 点击新闻响应事件
 *
 */
class CircleMineItemClickListener implements AdapterView.OnItemClickListener{
    final CircleMineActivity activity;

    CircleMineItemClickListener(CircleMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        CircleNews news = (CircleNews) parent.getItemAtPosition(position);
        // If the tapped position gives a null item, the tap does nothing.
        if (news != null) {
            // 0是文章类，其他按视频或直播打开
            if (news.emojiMode == 0) {
                Intent toDetail = new Intent(
                    activity.getApplicationContext(), CircleDetailActivity.class);
                Bundle b = new Bundle();
                b.putString("newsid", news.newsId);
                toDetail.putExtras(b);
                activity.startActivity(toDetail);
            } else {
                if (news.videoFlag == 1) {//新闻视频
                    // Only the first piece of the split media source is sent on as the video URL.
                    String[] vurls = ToastUtil.split(news.mediaSrc, "");
                    Intent toVideo = new Intent(activity.getApplicationContext(),
                        VideoOpenActivity2.class);
                    Bundle b = new Bundle();
                    b.putString("newsid", news.newsId);
                    b.putString("video_url", vurls[0]);
                    b.putInt("media_tp", news.mediaType);
                    toVideo.putExtras(b);
                    // Only the video intent carries FLAG_ACTIVITY_NEW_TASK. The detail and live
                    // intents are started without it, though all three are built on the
                    // application context.
                    toVideo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(toVideo);
                } else {
                    Intent toLive = new Intent(
                        activity.getApplicationContext(), LiveActivity.class);
                    Bundle b = new Bundle();
                    // liveId must be non-null here, since equals is called on it.
                    if (news.liveId.equals("0")) {
                        b.putString("newsid", news.newsId);
                    } else {
                        b.putString("newsid", news.liveId);
                    }
                    b.putString("usid", news.userId);
                    toLive.putExtras(b);
                    activity.startActivity(toLive);
                }
            }
        }
    }
}
