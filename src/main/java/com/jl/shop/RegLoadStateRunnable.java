/*
 * Loads the registration mode into activity.regMode. An empty value sends 3, which only shows the
 * captcha image. Any other value sends 2, where RegHandler parses it and lays out the form.
 */
package com.jl.shop;

import app.api.ShopApi;

/**
 * 加载注册开启状态
 * 
 */
class RegLoadStateRunnable implements Runnable {
    final RegActivity activity;

    RegLoadStateRunnable(RegActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void run() {
        activity.regMode = ShopApi.getRegFlag(activity.getApplicationContext());
        if (activity.regMode.equals("")) {
            activity.handler.sendEmptyMessage(3);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
