package com.jl.sh1.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import app.model.PigeonPageResult;

class GeyeShopDataHandler extends Handler {

    final GeyeShopFragment fragment;

    GeyeShopDataHandler(GeyeShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
      this.fragment.progressView.setVisibility(View.GONE);
      PigeonPageResult data = (PigeonPageResult) msg.obj;
      switch (msg.what) {
        case 404:
          this.fragment.scrollView.onRefreshComplete();
          ToastUtil.showToast(this.fragment.getActivity(), "");
          return;
        case 0:
          this.fragment.scrollView.onRefreshComplete();
          this.fragment.shopItems.clear();
          if ((data.items != null) && (data.items.size() > 0)) {
            this.fragment.noDataView.setVisibility(View.GONE);
            this.fragment.shopItems.addAll(data.items);
          } else {
            this.fragment.noDataView.setVisibility(View.VISIBLE);
          }
          this.fragment.adapterHandler.sendEmptyMessage(1);
          break;
        case 1:
          this.fragment.scrollView.onRefreshComplete();
          if ((data.items != null) && (data.items.size() > 0)) {
            this.fragment.shopItems.addAll(data.items);
          } else {
            ToastUtil.showToast(this.fragment.getActivity(), "已加载全部！");
          }
          this.fragment.adapterHandler.sendEmptyMessage(1);
      }
    }
}
