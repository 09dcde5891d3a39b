/*
 * Sends the same registration request as RegRegisterRunnable but is started by RegHandler's
 * code-match case and reaches the activity through that handler. The server status, parsed as an
 * int, becomes the next message code, and a null reply sends 404.
 */
package com.jl.shop;

import app.api.ShopApi;

/**
 * 注册处理逻辑
 * 
 */
class RegSubmitRunnable implements Runnable {

    final RegHandler handler;

    RegSubmitRunnable(RegHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.registerInfo = ShopApi.register(
                handler.activity.username,
                handler.activity.password,
                handler.activity.trueName,
                handler.activity.phone,
                handler.activity.regMode,
                handler.activity.expectedCode, handler.activity.expectedCode2);

        if (handler.activity.registerInfo != null) {
            handler.activity.handler.sendEmptyMessage(Integer.parseInt(handler.activity.registerInfo.status));
        } else {
            handler.activity.handler.sendEmptyMessage(404);
        }
    }

}
