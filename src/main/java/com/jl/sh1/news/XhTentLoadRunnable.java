package com.jl.sh1.news;

import app.api.ShopApi;

/**
 * Loads a page of associations for the chosen region off the main thread and hands it to the
 * handler, which changes the list on the main thread: loadType 0 replaces the list (1), loadType 1
 * appends to it (2); a failed load sends 404.
 */
class XhTentLoadRunnable implements Runnable {
    final XHTentActivity activity;
    private final int loadType;
    private final int mode;

    XhTentLoadRunnable(XHTentActivity xhTentActivity, int mode, int loadType) {
        activity = xhTentActivity;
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
        activity.handler.obtainMessage(loadType == 0 ? 1 : 2, activity.pageInfo.items).sendToTarget();
    }
}
