/*
 * Background task that asks the server to add the activity's goodsId to the user's attention list
 * and passes the outcome to the activity's handler.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;

class AddAttentionRunnable implements Runnable {
    final ZTDetailActivity activity;

    AddAttentionRunnable(final ZTDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String loadUrl = "http://m.shop.example/androidapk/admin/service_pgw_attent.asp?act=add" +
                "&us_id=" + activity.userId + "&tp=1&id=" + activity.goodsId +
                "&zxw_sign=" + SignUtil.sign(activity.userId + "YOUR_SIGN_SALT");
        // The result is stored on the activity before the message is sent, so the handler can read
        // attentionResult; a null result posts message 404, anything else posts message 0.
        activity.attentionResult = ShopApi.fetchResult(loadUrl);
        if (activity.attentionResult != null) {
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.handler.sendEmptyMessage(404);
        }
    }
}
