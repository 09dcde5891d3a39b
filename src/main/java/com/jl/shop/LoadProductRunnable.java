/*
 * Background load of galleryDetail for goodsId and the constructor's type. It posts message 9 when
 * the result is non-null and 404 otherwise, the same codes the other detail loaders use.
 */
package com.jl.shop;

import app.data.RemoteApi;

class LoadProductRunnable implements Runnable {
    final ZTDetailActivity activity;
    private final int type;

    LoadProductRunnable(final ZTDetailActivity activity, final int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        activity.galleryDetail = RemoteApi.getGalleryDetail(activity.goodsId,
                activity.getApplicationContext(), type);
        if (activity.galleryDetail != null) {
            activity.handler.sendEmptyMessage(9);
        } else {
            activity.handler.sendEmptyMessage(404);
        }
    }
}
