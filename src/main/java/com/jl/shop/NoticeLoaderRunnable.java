/*
 * Background task started from ConfirmNoticeClickListener that sends a notice request for the
 * loaded auction. It rebuilds requestParams with the user, the auction id and title, and a
 * signature, posts them to the notice endpoint, and reports message 13, or 404 on a null status.
 */
package com.jl.shop;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;

class NoticeLoaderRunnable implements Runnable {
    final ConfirmNoticeClickListener parent;

    NoticeLoaderRunnable(final ConfirmNoticeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.requestParams.size() > 0) {
            parent.activity.requestParams.clear();
        }
        parent.activity.requestParams.add(new BasicNameValuePair("act", "a"));
        parent.activity.requestParams.add(new BasicNameValuePair("us_id", parent.activity.userId));
        // auctionDetail must already be loaded; a null auctionDetail throws here on the worker
        // thread.
        parent.activity.requestParams.add(new BasicNameValuePair("o_id", parent.activity.auctionDetail.id));
        parent.activity.requestParams.add(new BasicNameValuePair("o_name", parent.activity.auctionDetail.title));
        // SignUtil.sign computes the signature over only the user id followed by the salt
        // constant.
        parent.activity.requestParams.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(parent.activity.userId + "YOUR_SIGN_SALT")));
        parent.activity.statusResult = RemoteApi.requestStatus("http://m.shop.example/androidapk/admin/Service_pgw_notice.asp?", parent.activity.requestParams);
        if (parent.activity.statusResult != null) {
            parent.activity.handler.sendEmptyMessage(13);
        } else {
            parent.activity.handler.sendEmptyMessage(404);
        }
    }
}
