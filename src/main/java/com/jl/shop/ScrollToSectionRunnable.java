/*
 * Posted runnable that smoothly scrolls geyeDetailScroll so that the top edge of gydCouponLl sits
 * at the top of the view.
 */
package com.jl.shop;

class ScrollToSectionRunnable implements Runnable {
    final ZTDetailActivity activity;

    ScrollToSectionRunnable(final ZTDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.geyeDetailScroll.smoothScrollTo(0, activity.gydCouponLl.getTop());
    }
}
