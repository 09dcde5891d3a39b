/*
 * When run, calls RemoteApi.getBaikeClassify for the given mode and stores the result in
 * activity.detailHolder before messaging, then sends code 0 on success or 404 on a null result.
 */
package com.jl.sh1.news;

import app.data.RemoteApi;

/**
 * 获取百科分类信息线程。
 */
class BaikeClassifyLoader implements Runnable {
    private final int mode;
    final BaikeClassifyActivity activity;

    BaikeClassifyLoader(BaikeClassifyActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.detailHolder = RemoteApi.getBaikeClassify(activity.getApplicationContext(), mode, 0);
        if (activity.detailHolder != null) {
            activity.handler.sendEmptyMessage(0);
        } else {
            // A null result in mode 1 sends nothing.
            if (mode != 1) {
                activity.handler.sendEmptyMessage(404);
            }
        }
    }
}
