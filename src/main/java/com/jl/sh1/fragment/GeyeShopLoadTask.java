package com.jl.sh1.fragment;

import android.os.Message;

import app.api.ShopApi;

class GeyeShopLoadTask implements Runnable {

    private final int cacheType;
    private final int resultWhat;
    final GeyeShopFragment fragment;
    private final int tabType;

    GeyeShopLoadTask(GeyeShopFragment fragment, int type, int cacheType,
        int what) {
        this.fragment = fragment;
        this.tabType = type;
        this.cacheType = cacheType;
        this.resultWhat = what;
    }

    @Override
    public void run() {
      fragment.shopData =
          ShopApi.loadGyHome(this.fragment.ztId, tabType + "", this.fragment.page,
              this.fragment.getActivity(), this.cacheType);
      if (fragment.shopData != null) {
        Message msg = new Message();
        msg.obj = fragment.shopData;
        msg.what = this.resultWhat;
        fragment.dataHandler.sendMessage(msg);
      } else {
        fragment.dataHandler.sendEmptyMessage(404);
      }
    }
}
