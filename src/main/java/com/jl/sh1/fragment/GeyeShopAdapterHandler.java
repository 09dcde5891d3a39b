package com.jl.sh1.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GeyeShopAdapterHandler extends Handler {

    final GeyeShopFragment fragment;

    GeyeShopAdapterHandler(GeyeShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.progressView.setVisibility(View.GONE);
        switch (msg.what) {
            case 1:
            fragment.adapter.notifyDataSetChanged();
            break;
        }
    }
}
