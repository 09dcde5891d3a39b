package com.jl.sh1.zhanting;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

/** Asks whether the signed-in member already has a hall (message 0 with the answer's code). */
class ShopCheckTask implements Runnable {
    final ShopListActivity activity;

    ShopCheckTask(ShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.params.clear();
        activity.params.add(new BasicNameValuePair("usname", activity.userName));
        int code = RemoteApi.isShopOpening(activity.params);
        activity.checkHandler.obtainMessage(0, code, 0).sendToTarget();
    }
}
