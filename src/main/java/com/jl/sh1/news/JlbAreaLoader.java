package com.jl.sh1.news;

import app.data.RemoteApi;

/**
 * Loads the provinces for the region spinner; what 0 fills it, 404 reports a failed load.
 */
class JlbAreaLoader implements Runnable {
    final JLBTentActivity activity;

    JlbAreaLoader(JLBTentActivity jlbTentActivity) {
        activity = jlbTentActivity;
    }

    @Override
    public void run() {
        activity.areas = RemoteApi.getProvinces("");
        activity.handler.sendEmptyMessage(activity.areas != null ? 0 : 404);
    }
}
