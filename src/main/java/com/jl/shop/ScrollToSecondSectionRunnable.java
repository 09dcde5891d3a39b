/*
 * Posted runnable that smoothly scrolls detailInfosScroll to the top of detailAllBid; getTop is
 * only meaningful after layout.
 */
package com.jl.shop;

class ScrollToSecondSectionRunnable implements Runnable {
    final ZTDetailActivity activity;

    ScrollToSecondSectionRunnable(final ZTDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.detailInfosScroll.smoothScrollTo(0, activity.detailAllBid.getTop());
    }
}
