/*
 * Loads category info into PublishActivity.helpInfo with RemoteApi.getCircleCategories(0) on a
 * worker thread. It sends uiHandler message 2 only when a result arrives; on null nothing is sent.
 */
package com.app.circle;

import app.data.RemoteApi;

class PublishFetchInfoTask implements Runnable {

    final PublishActivity activity;

    PublishFetchInfoTask(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.helpInfo = RemoteApi.getCircleCategories(0);

        if (activity.helpInfo != null) {
            activity.uiHandler.sendEmptyMessage(2);
        }
    }
}
