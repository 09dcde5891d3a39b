/*
 * Fetches the captcha into activity.expectedCode. It sends 14 so RegHandler can display it, or 404
 * when the value is null or empty.
 */
package com.jl.shop;

import app.data.RemoteApi;

/**
 * 加载图形验证码
 * 
 */
class RegLoadCaptchaRunnable implements Runnable {
    final RegActivity activity;

    RegLoadCaptchaRunnable(RegActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void run() {
        activity.expectedCode = RemoteApi.getLoginCode();

        if (activity.expectedCode != null && !activity.expectedCode.equals("")) {
            activity.handler.sendEmptyMessage(14);
        } else {
            activity.handler.sendEmptyMessage(404);
        }
    }
}
