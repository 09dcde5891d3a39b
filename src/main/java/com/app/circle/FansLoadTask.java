package com.app.circle;

import android.os.Message;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import model.CircleUser;
import prefs.EncryptedPreferences;

/** 关注、粉丝或好友列表的一页: act 为列表类型, what 0 为第一页, 1 为下一页 */
class FansLoadTask implements Runnable {
	final CircleFansActivity activity;
	private final int what;

	FansLoadTask(CircleFansActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void run() {
		int page = what == 0 ? 1 : activity.page + 1;
		if (activity.requestParams.size() > 0)
			activity.requestParams.clear();
		activity.requestParams.add(new BasicNameValuePair("act", activity.listType + ""));
		activity.requestParams.add(new BasicNameValuePair("us_id", activity.userId));
		activity.requestParams.add(new BasicNameValuePair("myid",
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
		activity.requestParams.add(new BasicNameValuePair("cpage", page + ""));
		List<CircleUser> result = RemoteApi.getCircleFriends(activity.requestParams);
		Message msg = activity.handler.obtainMessage(what, result);
		activity.handler.sendMessage(msg);
	}
}
