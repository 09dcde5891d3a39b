package com.jl.sh1.fragment;

import android.os.Message;

import app.data.RemoteApi;

class PostRequestTask implements Runnable {

    final ProductListFragment fragment;
    private final int requestWhat;

    PostRequestTask(ProductListFragment fragment, int requestWhat) {
        this.fragment = fragment;
        this.requestWhat = requestWhat;
    }

    @Override
    public void run() {
        Message msg = this.fragment.handler.obtainMessage();
        msg.what = this.requestWhat;
        msg.obj = RemoteApi.getFavorites(fragment.params);
        this.fragment.handler.sendMessage(msg);
    }
}
