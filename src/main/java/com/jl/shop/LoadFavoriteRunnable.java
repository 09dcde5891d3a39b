/*
 * Background call to the favorite endpoint with the activity's requestParams as they stand, since
 * this task adds nothing to the list. Message 5 is posted only for a non-null status.
 */
package com.jl.shop;

import app.data.RemoteApi;

class LoadFavoriteRunnable implements Runnable {
    final ZTDetailActivity activity;

    LoadFavoriteRunnable(final ZTDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.statusResult = RemoteApi.requestStatus("http://m.shop.example/androidapk/admin/favorite.asp?", activity.requestParams);
        if (activity.statusResult != null) {
            activity.handler.sendEmptyMessage(5);
        }
    }
}
