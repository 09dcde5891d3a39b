/*
 * Background task started by BuyNowClickListener that adds the chosen spec and count to the cart.
 * Every value is read through the listener and its spec popup from the detail activity.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;

class AddToCartRunnable implements Runnable {
    final BuyNowClickListener parent;

    AddToCartRunnable(final BuyNowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The count and guige id are read when this thread runs, so they reflect the activity's
        // fields at that moment rather than at the time of the click.
        final String loadUrl = "http://m.shop.example/androidapk/admin/b2c/toshopcart.asp?" +
                "us_id=" + parent.parent.detailActivity.userId +
                "&shop_id=" + parent.parent.detailActivity.nid +
                "&product_id=" + parent.parent.detailActivity.goodsId +
                "&buy_count=" + parent.parent.detailActivity.selectedCount +
                "&s_tp=" + parent.parent.detailActivity.flag +
                "&guige_id=" + parent.parent.detailActivity.selectedGuigeId +
                "&zxw_sign=" + SignUtil.sign(parent.parent.detailActivity.userId + "YOUR_SIGN_SALT");

        // A null from fetchResult posts 404; otherwise cartResult holds the reply and message 12
        // is posted.
        parent.parent.detailActivity.cartResult = ShopApi.fetchResult(loadUrl);
        if (parent.parent.detailActivity.cartResult != null) {
            parent.parent.detailActivity.handler.sendEmptyMessage(12);
        } else {
            parent.parent.detailActivity.handler.sendEmptyMessage(404);
        }
    }
}
