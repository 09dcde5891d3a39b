/*
 * Fetches randomly recommended shops and posts them to pagerHandler as what 3, with the list in
 * obj. A null result is posted as 403.
 */
package com.jl.sh1.fragment;

import android.os.Message;

import app.data.RemoteApi;
import app.shop.model.ShopInfo;

import java.util.List;

class LoadShopListRunnable implements Runnable {
    final GeyeHomeFragment fragment;

    LoadShopListRunnable(GeyeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<ShopInfo> shops = RemoteApi.getRandomRecommends();
        if (null != shops) {
            Message msg = new Message();
            msg.obj = shops;
            // Case 3 in the handler casts obj to List<ShopInfo> and binds the shops.
            msg.what = 3;
            fragment.pagerHandler.sendMessage(msg);
        } else {
            fragment.pagerHandler.sendEmptyMessage(403);
        }
    }
}
