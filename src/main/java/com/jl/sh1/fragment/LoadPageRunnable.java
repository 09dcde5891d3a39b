/*
 * Loads the recommendation page named by fragment.pageIndex and posts it to pagerHandler as what
 * 1, where it is appended to the product list. A null result is posted as 403, which lowers
 * pageIndex by one. pageIndex goes both into the shared request parameters and straight into the
 * call.
 */
package com.jl.sh1.fragment;

import android.os.Message;

import app.data.RemoteApi;
import model.RecommendItem;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class LoadPageRunnable implements Runnable {
    final GeyeHomeFragment fragment;

    LoadPageRunnable(GeyeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The shared list is cleared so that only this request's cpage is sent.
        if (fragment.requestParams.size() > 0) {
            fragment.requestParams.clear();
        }
        // For example, a pageIndex of 2 is sent as cpage "2".
        fragment.requestParams.add(new BasicNameValuePair("cpage", String.valueOf(fragment.pageIndex)));
        List<RecommendItem> tempProducts = RemoteApi.getRecommendations(fragment.getActivity(), fragment.pageIndex, fragment.requestParams);
        if (null != tempProducts) {
            Message msg = new Message();
            msg.obj = tempProducts;
            msg.what = 1;
            fragment.pagerHandler.sendMessage(msg);
        } else {
            fragment.pagerHandler.sendEmptyMessage(403);
        }
    }
}
