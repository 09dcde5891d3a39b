package com.jl.sh1.news;

import java.util.ArrayList;
import java.util.List;

import app.api.ShopApi;
import model.GpDetail;

/**
 * Runs off the main thread. It writes pageInfo and items on the activity, then signals its
 * handler.
 */
class TentLoadRunnable implements Runnable {
    final JLBTentActivity activity;

    private final int mode;

    private final int loadType;

    TentLoadRunnable(JLBTentActivity a, int mode, int loadType) {
        activity = a;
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
                // loadType 0 replaces items and sends 1, loadType 1 appends and sends 2. A null
                // item list sends 404.
                if (this.loadType == 0 && result != null) {
                    if (activity.items == null)
                        activity.items = new ArrayList<GpDetail>();
                    else
                        activity.items.clear();
                    activity.items.addAll(result);
                    activity.handler.sendEmptyMessage(1);
                } else if (this.loadType == 1 && result != null) {
                    // Appending assumes items already exists from an earlier load of type 0.
                    activity.items.addAll(result);
                    activity.handler.sendEmptyMessage(2);
                }
            } else {
                activity.handler.sendEmptyMessage(404);
            }
        }
    }
}
