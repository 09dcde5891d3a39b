package com.jl.sh1.news;

import java.util.List;

import app.api.ShopApi;
import model.GpDetail;

/**
 * Runs off the main thread. It writes pageInfo on the activity, then hands the page to its
 * handler.
 */
class TentLoadRunnable implements Runnable {
    final JLBTentActivity activity;

    private final int mode;

    private final int loadType;

    TentLoadRunnable(JLBTentActivity jlbTentActivity, int mode, int loadType) {
        activity = jlbTentActivity;
        this.mode = mode;
        this.loadType = loadType;
    }

    @Override
    public void run() {
        activity.pageInfo = ShopApi.getJlbTentList(activity.regionId,
                activity.pageNumber, this.activity.getApplicationContext(), this.mode);
        // Only a response with code "0" leads to a message; a null response or any other code
        // sends nothing.
        if (activity.pageInfo != null && activity.pageInfo.code.equals("0")) {
            List<GpDetail> result = activity.pageInfo.items;
            if (result != null) {
                // loadType 0 sends 1 (the handler replaces items), loadType 1 sends 2 (it appends).
                // A null item list sends 404.
                if (this.loadType == 0 && result != null) {
                    activity.handler.obtainMessage(1, result).sendToTarget();
                } else if (this.loadType == 1 && result != null) {
                    activity.handler.obtainMessage(2, result).sendToTarget();
                }
            } else {
                activity.handler.sendEmptyMessage(404);
            }
        }
    }
}
