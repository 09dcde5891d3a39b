/*
 * Submits the form fields and both expected codes, then forwards the server status as RegHandler's
 * message code. For example, status "1" reaches case 1 and shows registerInfo.message.
 */
package com.jl.shop;

import app.api.ShopApi;

/**
 * 注册网络请求
 * 
 */
class RegRegisterRunnable implements Runnable {

    final RegActivity activity;

    RegRegisterRunnable(RegActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void run() {
        activity.registerInfo = ShopApi.register(
                activity.username,
                activity.password,
                activity.trueName,
                activity.phone,
                activity.regMode,
                activity.expectedCode, activity.expectedCode2);
        if (activity.registerInfo != null) {
            // A non-numeric status throws NumberFormatException on this worker thread, and no
            // message is sent.
            activity.handler.sendEmptyMessage(Integer.parseInt(activity.registerInfo.status));
        } else {
            activity.handler.sendEmptyMessage(404);
        }
    }
}
