/*
 * Fetches one page of the list for parentId and subId on a worker thread. It sends the result,
 * possibly null, in obj with what equal to mode.
 */
package com.jl.sh1.news;

import android.os.Message;

import app.data.RemoteApi;

/**
 * 百科列表加载线程：mode 0 从第一页重新加载，1 加载下一页；network 为 RemoteApi 的缓存模式。
 */
class BaikeClassifyListLoader implements Runnable {
    private final int network;
    private final int mode;
    final BaikeClassifyListActivity activity;

    BaikeClassifyListLoader(BaikeClassifyListActivity activity, int network, int mode) {
        this.activity = activity;
        this.network = network;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Mode 1 uses activity.page as it stands; any other mode asks for page 1, even when
        // activity.page is 3.
        int page = mode == 1 ? activity.page : 1;
        Message message = activity.handler.obtainMessage(mode);
        message.obj = RemoteApi.getBaikeList(activity.getApplicationContext(), network,
                activity.parentId, activity.subId, page);
        activity.handler.sendMessage(message);
    }
}
