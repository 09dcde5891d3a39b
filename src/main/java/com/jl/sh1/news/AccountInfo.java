/*
 * Runs on a worker thread. It refills the activity's shared params with the story id, the stored
 * user id and name, and the comment text, then posts them through RemoteApi.requestStatus. The
 * reply object travels as the message's obj instead of being stored in a field.
 */
package com.jl.sh1.news;

import android.os.Message;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.net.ApiUrls;
import prefs.EncryptedPreferences;

/**
 * Posts a comment on the picture story; commentHandler gets 6 with the server's answer, or 404.
 */
class AccountInfo implements Runnable {
    final ImagesActivity activity;
    private final String content;

    AccountInfo(ImagesActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        EncryptedPreferences prefs = new EncryptedPreferences(activity.getApplicationContext());
        // Cleared before adding so that pairs left in the list by the detail load or an earlier
        // comment are not sent.
        activity.params.clear();
        activity.params.add(new BasicNameValuePair("newsid", activity.newsId));
        // Missing preferences give empty strings for the id and name, not null.
        activity.params.add(new BasicNameValuePair("us_id", prefs.getString("USERID", "")));
        activity.params.add(new BasicNameValuePair("uname", prefs.getString("USERNAME", "")));
        activity.params.add(new BasicNameValuePair("content", content));
        Object result = RemoteApi.requestStatus(ApiUrls.addNewsCommentUrl, activity.params);
        if (result == null) {
            activity.commentHandler.sendEmptyMessage(404);
        } else {
            Message msg = activity.commentHandler.obtainMessage(6, result);
            activity.commentHandler.sendMessage(msg);
        }
    }
}
