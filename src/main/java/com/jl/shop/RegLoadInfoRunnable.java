/*
 * Sends the first SMS code request for activity.phone with the device id and stores the reply in
 * firstResult. It sends 4 so RegHandler checks the status, or 404 when no reply came back.
 */
package com.jl.shop;

import app.api.ShopApi;
import com.jl.sh1.util.ChannelUtils;

/**
 * 请求发送短信验证码
 * 
 */
class RegLoadInfoRunnable implements Runnable {

    final RegActivity activity;

    RegLoadInfoRunnable(RegActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void run() {
        activity.firstResult = ShopApi.sendSmsCode(activity.phone,
                "",
                ChannelUtils.getDeviceId(activity.getApplicationContext()));

        if (activity.firstResult != null) {
            activity.handler.sendEmptyMessage(4);
        } else {
            activity.handler.sendEmptyMessage(404);
        }
    }
}
