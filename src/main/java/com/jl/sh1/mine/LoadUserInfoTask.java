/*
 * Loads the member profile on a background thread into activity.userInfo, then signals 0, or 404
 * when it is missing.
 */
package com.jl.sh1.mine;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;
import model.ApiResult;

/**
 * 会员信息：加载资料
 */
class LoadUserInfoTask implements Runnable {

	/**
	 * The query already selects the read action.
	 */
	static final String URL = "http://m.appsite.example/androidapk/admin/userinfo.asp?act=0";

	final UserInfoActivity activity;

	LoadUserInfoTask(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// requestParams is cleared so values from an earlier request are not sent again.
		activity.requestParams.clear();
		activity.requestParams.add(new BasicNameValuePair("us_id", activity.userId));
		activity.requestParams.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(activity.userId + "SIGN_KEY_PLACEHOLDER")));
		ApiResult result = RemoteApi.getUserProfile(URL, activity.requestParams);
		// null when there is no response or it has no userInfo.
		activity.userInfo = result != null ? result.userInfo : null;
		activity.handler.sendEmptyMessage(activity.userInfo != null ? 0 : 404);
	}
}
