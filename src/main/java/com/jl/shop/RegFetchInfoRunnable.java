/*
 * Sends the same verification-code request but leaves the status to RegHandler. Any reply sends
 * 10, and a null reply sends 404.
 */
package com.jl.shop;

import app.api.ShopApi;
import com.jl.sh1.util.ChannelUtils;

/**
 * 发送验证码
 * 
 */
class RegFetchInfoRunnable implements Runnable {

    final RegActivity activity;

    RegFetchInfoRunnable(RegActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void run() {
        // The third argument is characters 4 to 8 of the device id, so an id shorter than 9
        // characters throws.
        activity.secondResult = ShopApi.sendVerificationCode(
                activity.phone,
                ChannelUtils.getDeviceId(activity.getApplicationContext()),
                ChannelUtils.getDeviceId(activity.getApplicationContext())
                        .substring(4, 9));
        if (activity.secondResult != null) {
            activity.handler.sendEmptyMessage(10);
        } else {
            activity.handler.sendEmptyMessage(404);
        }
    }
}
