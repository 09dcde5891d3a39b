/*
 * Background load of project info for goodsId and flag through RemoteApi.getProjectInfo. The
 * result is stored in projectDetail, and message 6 is posted on success.
 */
package com.jl.shop;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

class LoadCommentsRunnable implements Runnable {
    final ZTDetailActivity activity;

    LoadCommentsRunnable(final ZTDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.requestParams.size() > 0) {
            activity.requestParams.clear();
        }
        activity.requestParams.add(new BasicNameValuePair("id", activity.goodsId));
        activity.requestParams.add(new BasicNameValuePair("ty", String.valueOf(activity.flag)));

        activity.projectDetail = RemoteApi.getProjectInfo(activity.requestParams);
        // A null result sends no message at all, so no failure code reaches the handler.
        if (activity.projectDetail != null) {
            activity.handler.sendEmptyMessage(6);
        }
    }
}
