/*
 * Checks a username on a worker thread. It stores the fetched result in activity.thirdResult and
 * sends 5 so RegHandler can report it.
 */
package com.jl.shop;

import app.api.ShopApi;

/**
 * 检查用户名是否已注册
 * 
 */
class RegCheckUsernameRunnable implements Runnable {

    final RegActivity activity;
    private final String _username;

    RegCheckUsernameRunnable(RegActivity registerActivity, String username) {
        this.activity = registerActivity;
        this._username = username;
    }

    @Override
    public void run() {
        String url = "http://m.app.example/androidapk/admin/checkusername.asp?username="
                + _username;

        activity.thirdResult = ShopApi.fetchResult(url);

        // On a null result no message is sent, so RegHandler is never called for this check.
        if (activity.thirdResult != null) {
            activity.handler.sendEmptyMessage(5);
        }

    }
}
