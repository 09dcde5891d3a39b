/*
 * Worker that sends the chosen province and city.
 */
package com.jl.shop;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

/**
 * 提交所选的省份与城市为圈子资料的地区, 答复交给 handler (2 已答复, 404 请求失败)
 */
class CitySubmitter implements Runnable {

	private final CityChoiceActivity activity;

	CitySubmitter(CityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// params is reused across submissions, so it is cleared to avoid sending the pairs twice.
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("us_id",
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
		activity.params.add(new BasicNameValuePair("province", activity.selectedProvince));
		// selectedProvince and selectedCity are sent as CityHandler left them. selectedCity is
		// null until a city spinner item is selected, and it holds the placeholder text when
		// position 0 is chosen.
		activity.params.add(new BasicNameValuePair("city", activity.selectedCity));
		activity.submitResult = RemoteApi.requestStatus("http://news.sample-host.example/gyq/circle/circle_edituser.asp?",
				activity.params);
		// submitResult is set before the message, so case 2 always reads a non-null reply.
		activity.handler.sendEmptyMessage(activity.submitResult != null ? 2 : 404);
	}
}
