package com.app.circle;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import model.CircleComment;
import prefs.EncryptedPreferences;

/** 动态的评论(或转发、点赞)列表的一页: what 0 为第一页, 1 为下一页 */
class DetailPageLoader implements Runnable {
	final CircleDetailActivity activity;
	private final int what;

	DetailPageLoader(CircleDetailActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void run() {
		// its own list: the detail's loader fills detailParams at the same time
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("newsid", activity.newsId));
		params.add(new BasicNameValuePair("us_id",
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
		params.add(new BasicNameValuePair("act", activity.filterType));
		params.add(new BasicNameValuePair("tp", activity.filterMode + ""));
		params.add(new BasicNameValuePair("cpage", activity.page + ""));
		List<CircleComment> result = RemoteApi.getCircleComments(params);
		activity.listHandler.sendMessage(activity.listHandler.obtainMessage(what, result));
	}
}
