/*
 * Runs off the main thread to fetch a page of circle news for LiveActivity's newsId, then posts
 * the result to liveHandler with what set to the load type. It first moves the shared livePage
 * counter: one page on for type 1, back to 1 otherwise. It can also rebuild liveParams with the
 * page number and stored user id before passing both to RemoteApi.getCircleNewsList.
 */
package com.app.circle;

import android.os.Message;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class LiveLoadTask implements Runnable {

    final LiveActivity activity;
    private final int loadType;
    /**
     * Nonzero rebuilds liveParams here; zero reuses whatever the list already holds. The value is
     * also passed on to the API call.
     */
    private final int withParams;

    LiveLoadTask(LiveActivity activity, int loadType, int withParams) {
        this.activity = activity;
        this.loadType = loadType;
        this.withParams = withParams;
    }

    @Override
    public void run() {

        // Obtained from liveHandler so the message is addressed to that handler when sent.
        Message message = activity.liveHandler.obtainMessage();
        message.what = loadType;
        // type 1 loads the next page, anything else starts over
        if (loadType == 1) {
            activity.livePage += 1;
        } else {
            activity.livePage = 1;
        }

        if (withParams != 0) {
            if (activity.liveParams.size() > 0) {
                activity.liveParams.clear();
            }
            activity.liveParams.add(new BasicNameValuePair("classfy", "7"));
            activity.liveParams.add(new BasicNameValuePair("newsid", activity.newsId));
            // livePage was updated above, so cpage carries the new page, e.g. 3 after a refresh
            // followed by two type-1 loads.
            activity.liveParams.add(new BasicNameValuePair("cpage", activity.livePage + ""));
            activity.liveParams.add(new BasicNameValuePair("", new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
        }

        // The result, possibly null, becomes message.obj for the handler to read.
        message.obj = RemoteApi.getCircleNewsList(
            activity.liveParams, activity.getApplicationContext(), "",
            new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", ""), withParams, activity.livePage, activity.newsId);

        activity.liveHandler.sendMessage(message);
    }
}
