/*
 * Posts a news comment from a worker thread. It gathers the article id, cid, stored user id and
 * name, and the text, sends them, and turns the reply into a handler code.
 */
package com.jl.shop;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.net.ApiUrls;
import model.ApiResult;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表新闻评论; handler 得 1 成功, 2 服务器拒绝(obj 为原因), 404 网络异常.
 */
class PublishCommentTask implements Runnable {
	final FabiaoActivity activity;
	private final String content;
	private final int cid;

	PublishCommentTask(FabiaoActivity activity, String content, int cid) {
		this.activity = activity;
		this.content = content;
		this.cid = cid;
	}

	@Override
	public void run() {
		EncryptedPreferences prefs = new EncryptedPreferences(activity.getApplicationContext());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("newsid", activity.newsId));
		// cid is sent as its decimal text, e.g. 7 becomes "7".
		params.add(new BasicNameValuePair("cid", cid + ""));
		// Missing stored values are sent as the default empty strings.
		params.add(new BasicNameValuePair("us_id", prefs.getString("USERID", "")));
		params.add(new BasicNameValuePair("uname", prefs.getString("USERNAME", "")));
		params.add(new BasicNameValuePair("content", content));
		// A null result means there was no reply; status 0 means the comment was accepted, and any
		// other status is a refusal.
		ApiResult result = RemoteApi.requestStatus(ApiUrls.addNewsCommentUrl, params);
		if (result == null) {
			activity.handler.sendEmptyMessage(404);
		} else if (result.getStatus() == 0) {
			activity.handler.sendEmptyMessage(1);
		} else {
			// The server's message rides in msg.obj so that the handler can show it as the reason.
			activity.handler.sendMessage(activity.handler.obtainMessage(2, result.getMessage()));
		}
	}
}
