/*
 * Fetches home info for the given position, stores it in fragment.homeInfo and posts 0 to
 * pagerHandler, or 404 when the result is null.
 */
package com.jl.sh1.fragment;

import app.data.RemoteApi;

class LoadItemRunnable implements Runnable {
    private final int position;
    final GeyeHomeFragment fragment;

    LoadItemRunnable(GeyeHomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // The field is written before the message is sent, so the handler's case 0 reads the new
        // data.
        fragment.homeInfo = RemoteApi.getHomeInfo(fragment.getActivity(), position);
        if (null != fragment.homeInfo) {
            fragment.pagerHandler.sendEmptyMessage(0);
        } else {
            fragment.pagerHandler.sendEmptyMessage(404);
        }
    }
}
