/*
 * Sends the edited profile fields from the activity on a worker thread. saveResult holds the reply
 * and the handler gets 1, where ResultHandler closes the screen on code 0, or 404 when nothing
 * came back.
 */
package com.jl.sh1.mine;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;

/**
 * 会员信息：提交修改
 */
class SubmitUserInfoTask implements Runnable {

	final UserInfoActivity activity;

	SubmitUserInfoTask(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The list belongs to the activity, so it is cleared first; otherwise pairs left by an
		// earlier use would be sent along with these.
		activity.requestParams.clear();
		activity.requestParams.add(new BasicNameValuePair("us_id", activity.userId));
		activity.requestParams.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(activity.userId + "SIGN_KEY_PLACEHOLDER")));
		activity.requestParams.add(new BasicNameValuePair("email", activity.email));
		activity.requestParams.add(new BasicNameValuePair("name", activity.name));
		activity.requestParams.add(new BasicNameValuePair("sex", activity.gender));
		activity.requestParams.add(new BasicNameValuePair("birthday", activity.birthday));
		activity.requestParams.add(new BasicNameValuePair("address", activity.address));
		activity.requestParams.add(new BasicNameValuePair("mobilephone", activity.phone));
		activity.saveResult = RemoteApi.requestStatus("http://m.appsite.example/androidapk/admin/userinfo.asp?act=1",
				activity.requestParams);
		activity.handler.sendEmptyMessage(activity.saveResult != null ? 1 : 404);
	}
}
