/*
 * Builds the identity submission form from the activity's fields and the uploaded photo paths,
 * then posts it with RemoteApi.requestStatus. It reports to the handler with 0 when a result came
 * back, or 403 when none did.
 */
package com.jl.sh1.mine;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

/**
 * 提交个人信息
 */
class SubmitPersonDataTask implements Runnable {
	
	final Ctf_PersonDoneActivity activity;
	
	SubmitPersonDataTask(Ctf_PersonDoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The shared params list is cleared first, so a repeated submit does not send pairs from
		// an earlier attempt alongside the new ones.
		if(activity.params.size() > 0) activity.params.clear();
		
		activity.params.add(new BasicNameValuePair("act", activity.act));
		activity.params.add(new BasicNameValuePair("ty", "1"));
		activity.params.add(new BasicNameValuePair("personid", activity.idNo));
		activity.params.add(new BasicNameValuePair("lxr", activity.name));
		activity.params.add(new BasicNameValuePair("addr", ""));
		activity.params.add(new BasicNameValuePair("tel", activity.phone));
		// pidpic and pidpic2 carry the paths returned by the front and back photo uploads.
		activity.params.add(new BasicNameValuePair("pidpic", activity.uploadPath1));
		activity.params.add(new BasicNameValuePair("pidpic2", activity.uploadPath2));
		activity.params.add(new BasicNameValuePair("zjdq", ""));
		activity.params.add(new BasicNameValuePair("dqty", "0"));
		activity.params.add(new BasicNameValuePair("sid", "7"));
		// The user id and name are read from encrypted preferences, each defaulting to "" when not
		// stored.
		activity.params.add(new BasicNameValuePair("oid", new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
		activity.params.add(new BasicNameValuePair("oname", new EncryptedPreferences(activity.getApplicationContext()).getString("USERNAME", "")));
		
		activity.submitResult = RemoteApi.requestStatus("http://m.newsportal.example/androidapk/admin/mine/baction.asp?", activity.params);
		// submitResult is set before message 0 is sent, so PersonDoneHandler can read its code and
		// message.
		if(activity.submitResult != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(403);
		}
	}

}
