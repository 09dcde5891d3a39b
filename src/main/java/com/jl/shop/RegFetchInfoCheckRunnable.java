/*
 * Requests a verification code for activity.phone and routes the reply. Status "2" stores the
 * reply's value in expectedCode2 and sends 11, which makes RegHandler compare codes and submit.
 * Any other status sends 12, and a null reply sends 404.
 */
package com.jl.shop;

import app.api.ShopApi;
import com.jl.sh1.util.ChannelUtils;

/**
 * 发送验证码并检查返回结果
 * 
 */
class RegFetchInfoCheckRunnable implements Runnable {

    final RegActivity activity;

    RegFetchInfoCheckRunnable(RegActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void run() {
        // The device id needs at least 9 characters, because characters 4 to 8 are cut out as the
        // third argument; a shorter id throws.
        activity.secondResult = ShopApi.sendVerificationCode(
                activity.phone,
                ChannelUtils.getDeviceId(activity.getApplicationContext()),
                ChannelUtils.getDeviceId(activity.getApplicationContext())
                        .substring(4, 9));


        if (activity.secondResult == null) {
            activity.handler.sendEmptyMessage(404);
        } else if (activity.secondResult.status.equals("2")) {
            activity.expectedCode2 = activity.secondResult.value;
            activity.handler.sendEmptyMessage(11);

        } else {

            activity.handler.sendEmptyMessage(12);
        }
    }
}
