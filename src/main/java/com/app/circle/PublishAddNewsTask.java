/*
 * Builds and sends, on a worker thread, the request that publishes a new circle post from
 * PublishActivity. It refills the shared params list with the user id, the text, imageUrls,
 * location and reply settings, and a SignUtil signature. The flag adds more fields: 6 marks a live
 * child post, 7 adds newsid and an optional media type, and 3 adds a media type. The result lands
 * in newsResult, and uiHandler gets message 1 on a result or 404 on null.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.api.SignUtil;
import prefs.EncryptedPreferences;

class PublishAddNewsTask implements Runnable {

    final PublishActivity activity;

    PublishAddNewsTask(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // params is shared with the activity's other tasks, so it is cleared first to drop another
        // request's fields.
        if (activity.params.size() > 0) {
            activity.params.clear();
        }
        activity.params.add(new BasicNameValuePair("", new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
        activity.params.add(new BasicNameValuePair("comeflag", "2"));
        // Text that is only whitespace is sent as an empty content value.
        if (activity.contentEdit.getText().toString().trim().equals("")) {
            activity.params.add(new BasicNameValuePair("content", ""));
        } else {
            activity.params.add(new BasicNameValuePair("content", activity.contentEdit.getText().toString().replace("", "[")));
        }
        // imageUrls is the joined list set by PublishMessageHandler case 3 just before it starts
        // this task.
        activity.params.add(new BasicNameValuePair("filepath", activity.imageUrls));
        activity.params.add(new BasicNameValuePair("forwardId", activity.forwardId));
        if (activity.locationOn) {
            activity.params.add(new BasicNameValuePair("isshow_address", "1"));
        } else {
            activity.params.add(new BasicNameValuePair("isshow_address", "0"));
        }
        if (activity.actionChecked) {
            // The helpInfo id is added only when actionChecked is set; helpInfo comes from
            // PublishFetchInfoTask.
            activity.params.add(new BasicNameValuePair("", activity.helpInfo.id));
        }
        // Address and coordinates are read from static fields on CircleActivity and sent whether
        // isshow_address is 1 or 0.
        activity.params.add(new BasicNameValuePair("address", CircleActivity.currentAddress));
        activity.params.add(new BasicNameValuePair("lat", CircleActivity.latitude + ""));
        activity.params.add(new BasicNameValuePair("lng", CircleActivity.longitude + ""));
        activity.params.add(new BasicNameValuePair("iscomment", activity.replyChecked + ""));
        if (activity.flag == 6) {
            activity.params.add(new BasicNameValuePair("islive", "1"));
            activity.params.add(new BasicNameValuePair("parentID", activity.newsId));
        }

        if (activity.flag == 7) {
            if (activity.mediaType == 1) {
                activity.params.add(new BasicNameValuePair("mediatype", "1"));
            }
            activity.params.add(new BasicNameValuePair("newsid", activity.newsId));
        }

        // The signature is computed by SignUtil.sign over the stored user id.
        activity.params.add(new BasicNameValuePair("", SignUtil.sign(new StringBuilder().append(new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")).append("").toString())));
        if (activity.flag == 3) {
            activity.params.add(new BasicNameValuePair("mediatype", "1"));
        }

        // requestStatus returns the parsed result directly, and this call is why the work runs off
        // the main thread.
        activity.newsResult = RemoteApi.requestStatus("http://news.site.example/gyq/circle/circle_addnews.asp?", activity.params);
        if (activity.newsResult != null) {
            activity.uiHandler.sendEmptyMessage(1);
        } else {
            activity.uiHandler.sendEmptyMessage(404);
        }
    }
}
