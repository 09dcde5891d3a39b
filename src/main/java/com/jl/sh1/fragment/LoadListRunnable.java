/*
 * Fetches a random goods list and posts it to pagerHandler as what 2, with the list in obj. A null
 * result is posted as 403.
 */
package com.jl.sh1.fragment;

import android.os.Message;

import app.data.RemoteApi;
import model.RecommendItem;

import java.util.List;

class LoadListRunnable implements Runnable {
    final GeyeHomeFragment fragment;

    LoadListRunnable(GeyeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<RecommendItem> zt = RemoteApi.getRandomGoods();
        if (null != zt) {
            // The handler casts obj back to List<RecommendItem>, so the list goes in obj
            // unchanged.
            Message msg = new Message();
            msg.obj = zt;
            msg.what = 2;
            fragment.pagerHandler.sendMessage(msg);
        } else {
            fragment.pagerHandler.sendEmptyMessage(403);
        }
    }
}
