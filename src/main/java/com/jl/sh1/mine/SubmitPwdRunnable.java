/*
 * Builds the password change request on a worker thread, stores ShopApi's reply in editResult and
 * posts 1, or 404 when it is null.
 */
package com.jl.sh1.mine;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.api.ShopApi;

/**
 * 修改密码：提交原密码与新密码
 */
class SubmitPwdRunnable implements Runnable {

	final PwdEditActivity activity;

	SubmitPwdRunnable(PwdEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Copies activity.params so that the two password pairs go into a local list and the
		// activity's list is left as it was for later attempts.
		List<NameValuePair> params = new ArrayList<NameValuePair>(activity.params);
		params.add(new BasicNameValuePair("oldpassword", activity.oldPwd));
		params.add(new BasicNameValuePair("password", activity.newPwd));
		activity.editResult = ShopApi.editPassword(params);
		activity.handler.sendEmptyMessage(activity.editResult != null ? 1 : 404);
	}
}
