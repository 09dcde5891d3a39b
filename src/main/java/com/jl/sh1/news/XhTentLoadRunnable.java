package com.jl.sh1.news;

import java.util.ArrayList;
import java.util.List;

import app.api.ShopApi;
import model.GpDetail;

/**
 * Loads a page of associations for the chosen region off the main thread: loadType 0 replaces
 * the list and sends 1, loadType 1 appends and sends 2; a failed load sends 404.
 */
class XhTentLoadRunnable implements Runnable {
    final XHTentActivity activity;
    private final int loadType;
    private final int mode;

    XhTentLoadRunnable(XHTentActivity a, int mode, int loadType) {
        activity = a;
        this.loadType = loadType;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.pageInfo = ShopApi.getXhTentList(activity.region, activity.page,
                activity.getApplicationContext(), mode);
        if (activity.pageInfo == null || !activity.pageInfo.code.equals("0") || activity.pageInfo.items == null) {
            activity.handler.sendEmptyMessage(404);
            return;
        }
        List<GpDetail> result = activity.pageInfo.items;
        if (loadType == 0) {
            if (activity.tents == null)
                activity.tents = new ArrayList<GpDetail>();
            activity.tents.clear();
            activity.tents.addAll(result);
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.tents.addAll(result);
            activity.handler.sendEmptyMessage(2);
        }
    }
}
