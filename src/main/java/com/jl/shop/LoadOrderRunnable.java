/*
 * Background load of the auction detail for goodsId. It rebuilds the activity's extraParams with
 * id and v_no, calls loadAuctionDetail with the type given at construction, and posts message 9 on
 * success or 404 on null.
 */
package com.jl.shop;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

class LoadOrderRunnable implements Runnable {
    final ZTDetailActivity activity;
    private final int type;

    LoadOrderRunnable(final ZTDetailActivity activity, final int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        // extraParams is cleared first so that pairs from an earlier run are not sent twice.
        if (activity.extraParams.size() > 0) {
            activity.extraParams.clear();
        }
        activity.extraParams.add(new BasicNameValuePair("id", activity.goodsId));
        activity.extraParams.add(new BasicNameValuePair("v_no", "1"));

        activity.auctionDetail = RemoteApi.loadAuctionDetail(activity.extraParams,
                activity.goodsId, activity.getApplicationContext(), type);
        if (activity.auctionDetail != null) {
            activity.handler.sendEmptyMessage(9);
        } else {
            activity.handler.sendEmptyMessage(404);
        }
    }
}
