/*
 * Fetches order counts on a worker thread into the fragment's countTexts, and posts message 0 for
 * CountHandler only when the result is non-null.
 */
package app.home;

import app.data.RemoteApi;

class CountLoadTask implements Runnable {
    CountLoadTask(OrderFragment fragment) {
        this.fragment = fragment;
    }

    final OrderFragment fragment;

    @Override
    public void run() {
        this.fragment.countTexts=RemoteApi.getOrderCounts(this.fragment.requestParams);
        if (this.fragment.countTexts != null) fragment.handler.sendEmptyMessage(0);
    }
}
