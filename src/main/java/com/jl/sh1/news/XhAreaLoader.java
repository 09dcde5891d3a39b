package com.jl.sh1.news;

import app.data.RemoteApi;

/**
 * Loads the provinces for the region spinner; what 0 fills it, 404 reports a failed load.
 */
class XhAreaLoader implements Runnable {
    final XHTentActivity activity;

    XhAreaLoader(XHTentActivity xhTentActivity) {
        activity = xhTentActivity;
    }

    @Override
    public void run() {
        activity.subjects = RemoteApi.getProvinces("");
        activity.handler.sendEmptyMessage(activity.subjects != null ? 0 : 404);
    }
}
