/*
 * Opens an item tapped in CircleMyNewsActivity's list. emojiMode 0 opens CircleDetailActivity with
 * the news id, and any other value opens LiveActivity. There is no video branch. The intents are
 * built from the activity itself, not the application context.
 */
package com.app.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import model.CircleNews;

/**
 * 点击新闻响应事件
 * 
 */
class CircleMyNewsItemClickListener implements AdapterView.OnItemClickListener {
	final CircleMyNewsActivity activity;

	CircleMyNewsItemClickListener(CircleMyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CircleNews news = (CircleNews) parent.getItemAtPosition(position);
		if (news != null) {
			// 0是文章类，其他打开直播
			if (news.emojiMode == 0) {
				Intent toDetail = new Intent(activity, CircleDetailActivity.class);
				Bundle b = new Bundle();
				b.putString("newsid", news.newsId);
				toDetail.putExtras(b);
				activity.startActivity(toDetail);
			} else {
				Intent toLive = new Intent(activity, LiveActivity.class);
				Bundle b = new Bundle();
				// A liveId of "0" sends the news id instead, and liveId must not be null.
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
