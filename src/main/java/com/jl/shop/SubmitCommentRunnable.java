/*
 * Background submit that fills the activity's shared requestParams with act a, the captured text
 * as id, the user's id and name, and add_flag 1. It sends them through RemoteApi.useCoupon and
 * posts message 10 on a non-null result, or 404.
 */
package com.jl.shop;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

class SubmitCommentRunnable implements Runnable {
    final SubmitCommentClickListener parent;
    private final String text;

    SubmitCommentRunnable(final SubmitCommentClickListener parent, final String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void run() {
        // Holding the activity's monitor keeps two submissions from interleaving their
        // clear-and-add steps on requestParams. It only excludes other code that also synchronizes
        // on the same activity object.
        synchronized (parent.activity) {
            if (parent.activity.requestParams.size() > 0) {
                parent.activity.requestParams.clear();
            }
            parent.activity.requestParams.add(new BasicNameValuePair("act", "a"));
            parent.activity.requestParams.add(new BasicNameValuePair("id", text));
            parent.activity.requestParams.add(new BasicNameValuePair("us_id", parent.activity.userId));
            parent.activity.requestParams.add(new BasicNameValuePair("uname", parent.activity.userName));
            parent.activity.requestParams.add(new BasicNameValuePair("add_flag", "1"));

            parent.activity.actionResult = RemoteApi.useCoupon(parent.activity.requestParams);
            if (parent.activity.actionResult != null) {
                parent.activity.handler.sendEmptyMessage(10);
            } else {
                parent.activity.handler.sendEmptyMessage(404);
            }
        }
    }
}
