/*
 * Saves the account with the signed password and ignores the call's result. It then sends 6, which
 * returns the credentials to the caller and finishes the activity.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;

/**
 * 保存账户信息
 * 
 */
class RegSaveRunnable implements Runnable {

    final RegActivity activity;

    RegSaveRunnable(RegActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void run() {
        ShopApi.registerBbs(activity.username, SignUtil.sign(activity.password));
        activity.handler.sendEmptyMessage(6);

    }
}
