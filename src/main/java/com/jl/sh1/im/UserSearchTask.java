/*
 * Background lookup of the profile user's location. It sends the username extra from the
 * activity's intent as us_id to the user search endpoint and passes the result to
 * UserProfileHandler.
 */
package com.jl.sh1.im;

import android.os.Message;

import model.ApiResult;
import model.UserInfo;
import app.data.RemoteApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class UserSearchTask implements Runnable {
	
	final UserProfileActivity activity;

	UserSearchTask(UserProfileActivity userProfileActivity) {
		super();
		activity = userProfileActivity;
	}

	@Override
	public void run() {
		List list = new ArrayList();
		if (list.size() > 0)
			list.clear();
		list.add(new BasicNameValuePair("us_id", activity.getIntent().getStringExtra("username")));
		ApiResult result = RemoteApi
				.getUserInfo(
						"http://m.birdclub.example/androidapk/admin/friend/user_seach.asp?",
						list);
		// Nothing is sent when there is no response or a non-zero code, nor when user info is
		// missing, so the location view keeps its text.
		if ((result != null) && (result.getCode() == 0)) {
			UserInfo userInfo = result.getUserInfo();
			if (userInfo != null) {
				Message message = new Message();
				// The two parts are joined with two spaces, so province A and city B give "A  B".
				// A null field shows as the text null.
				message.obj = (new StringBuilder(String.valueOf(userInfo.province)))
						.append("  ").append(userInfo.city).toString();
				message.what = 0;
				activity.handler.sendMessage(message);
			}
		}
	}
}
