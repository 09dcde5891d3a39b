/*
 * Sends the edit of an existing circle post from PublishActivity on a worker thread.
 * PublishMessageHandler starts it instead of PublishAddNewsTask when flag is 7. It refills the
 * shared params with the user id, text, imageUrls, newsId, location and reply settings, the
 * optional helpInfo id and a SignUtil signature. It stores the status in newsResult and sends
 * uiHandler message 1 on a result or 404 on null, the same codes the add task uses.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.api.SignUtil;
import prefs.EncryptedPreferences;

class PublishEditNewsTask implements Runnable {

    final PublishActivity activity;

    PublishEditNewsTask(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Cleared first because params is shared with the activity's other request tasks.
        if (activity.params.size() > 0) {
            activity.params.clear();
        }
        activity.params.add(new BasicNameValuePair("", new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
        activity.params.add(new BasicNameValuePair("content", activity.contentEdit.getText().toString().replace("", "[")));
        // imageUrls holds the ';'-joined image list built in PublishMessageHandler case 3.
        activity.params.add(new BasicNameValuePair("", activity.imageUrls));
        activity.params.add(new BasicNameValuePair("newsid", activity.newsId));
        if (activity.locationOn) {
            activity.params.add(new BasicNameValuePair("isshow_address", "1"));
        } else {
            activity.params.add(new BasicNameValuePair("isshow_address", "0"));
        }
        // The helpInfo id is sent only when actionChecked is set; helpInfo is filled by
        // PublishFetchInfoTask.
        if (activity.actionChecked) {
            activity.params.add(new BasicNameValuePair("", activity.helpInfo.id));
        }
        activity.params.add(new BasicNameValuePair("address", CircleActivity.currentAddress));
        activity.params.add(new BasicNameValuePair("lat", CircleActivity.latitude + ""));
        activity.params.add(new BasicNameValuePair("lng", CircleActivity.longitude + ""));
        activity.params.add(new BasicNameValuePair("iscomment", activity.replyChecked + ""));
        activity.params.add(new BasicNameValuePair("", SignUtil.sign(new StringBuilder().append(new EncryptedPreferences(
                activity.getApplicationContext()).getString("USERID", ""))
            .append("").toString())));

        // The edit result shares newsResult with the add task, so the handler's case 1 serves
        // both.
        activity.newsResult = RemoteApi.requestStatus("http://news.site.example/gyq/circle/circle_edit.asp?", activity.params);
        if (activity.newsResult != null) {
            activity.uiHandler.sendEmptyMessage(1);
        } else {
            activity.uiHandler.sendEmptyMessage(404);
        }
    }
}
