/*
 * Background load of geyeDetail for goodsId and type; other handlers read it for the shop name,
 * phone, QQ and image. It posts message 9 on success and 404 when the result is null.
 */
package com.jl.shop;

import app.data.RemoteApi;

class LoadSpecRunnable implements Runnable {
    final ZTDetailActivity activity;
    private final int type;

    LoadSpecRunnable(final ZTDetailActivity activity, final int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        activity.geyeDetail = RemoteApi.loadGeyeDetail(activity.goodsId,
                activity.getApplicationContext(), type);
        if (activity.geyeDetail != null) {
            activity.handler.sendEmptyMessage(9);
        } else {
            activity.handler.sendEmptyMessage(404);
        }
    }
}
