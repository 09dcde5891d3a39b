/*
 * Fetches one product's detail on a worker thread, stores it in activity.pendingItem, then posts 3
 * for a result with code "0" and 4 otherwise. FootprintHandler reads pendingItem in case 3, so it
 * is assigned before either message is sent.
 */
package com.jl.sh1.geye;

import app.data.RemoteApi;

class FootprintDetailTask implements Runnable {

    private final String itemId;
    final FootprintItemClickListener listener;

    FootprintDetailTask(FootprintItemClickListener listener, String itemId) {
        this.listener = listener;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        listener.activity.pendingItem = RemoteApi.getProductDetail(itemId);
        if (listener.activity.pendingItem != null && listener.activity.pendingItem.code.equals("0")) {
            listener.activity.handler.sendEmptyMessage(3);
        } else {
            listener.activity.handler.sendEmptyMessage(4);
        }
    }
}
