/*
 * Builds the form that publishes a circle video entry and posts the outcome to SuccessHandler:
 * message 1 when a result comes back, 404 when it is null. It is started by SuccessHandler once
 * the upload reports resultCode "0".
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.api.SignUtil;
import prefs.EncryptedPreferences;

/**
 * Publishes the text and uploaded video as a circle entry; filepath comes from
 * uploadResult.resultText, so the upload must have finished.
 */
class SuccessPublishRunnable implements Runnable{
	final SuccessActivity activity;
	SuccessPublishRunnable(final SuccessActivity act){
		activity = act;
	}
	@Override
	public void run() {
		// formParams is reused across runs, so it is emptied before the fields are added again.
		if (activity.formParams.size() > 0) {
			activity.formParams.clear();
		}
		activity.formParams.add(new BasicNameValuePair("us_id", new EncryptedPreferences(activity.getApplicationContext())
		.getString("USERID", "")));
		activity.formParams.add(new BasicNameValuePair("comeflag", "2"));
		activity.formParams.add(new BasicNameValuePair("mediatype", "1"));
		// Every "[cem" becomes "[", e.g. "hi [cem12]" is sent as "hi [12]".
		activity.formParams.add(new BasicNameValuePair("content", activity.contentEdit.getText().toString()
				.replace("[cem", "[")));
		activity.formParams.add(new BasicNameValuePair("filepath", activity.uploadResult.resultText));
		// locationShown maps to isshow_address "1" or "0".
		if (activity.locationShown) {
			activity.formParams.add(new BasicNameValuePair("isshow_address", "1"));
		}else{
			activity.formParams.add(new BasicNameValuePair("isshow_address", "0"));
		}
		// cls_id is sent only when the activity option is checked, and then needs category to have
		// been loaded.
		if(activity.actionChecked){
			activity.formParams.add(new BasicNameValuePair("cls_id", activity.category.id));
		}
		// address
		activity.formParams.add(new BasicNameValuePair("address",CircleActivity.currentAddress));
		// iscomment
		activity.formParams.add(new BasicNameValuePair("iscomment", activity.replyChecked+""));
		// lat
		activity.formParams.add(new BasicNameValuePair("lat", CircleActivity.latitude+""));
		// lng
		activity.formParams.add(new BasicNameValuePair("lng", CircleActivity.longitude+""));
		// zxw_sign is the SignUtil signature of the stored USERID with a fixed suffix appended.
		activity.formParams.add(new BasicNameValuePair("zxw_sign",SignUtil
				.sign(new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")+"YOUR_SIGN_KEY")));
		activity.publishResult = RemoteApi.requestStatus("http://news.site.example/gyq/circle/circle_addnews_tp1.asp?", activity.formParams);
		if (activity.publishResult != null) {
			activity.uiHandler.sendEmptyMessage(1);
		}else{
			activity.uiHandler.sendEmptyMessage(404);
		}
	}
}
