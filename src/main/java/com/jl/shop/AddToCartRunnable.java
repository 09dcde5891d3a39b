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
        final String loadUrl = "http://m.shop.example/androidapk/admin/b2c/toshopcart.asp?" +
                "us_id=" + parent.parent.activity2.userId +
                "&shop_id=" + parent.parent.activity2.nid +
                "&product_id=" + parent.parent.activity2.goodsId +
                "&buy_count=" + parent.parent.activity2.selectedCount +
                "&s_tp=" + parent.parent.activity2.flag +
                "&guige_id=" + parent.parent.activity2.selectedGuigeId +
                "&zxw_sign=" + SignUtil.sign(parent.parent.activity2.userId + "YOUR_SIGN_SALT");

        parent.parent.activity2.ztInfo = ShopApi.fetchResult(loadUrl);
        if (parent.parent.activity2.ztInfo != null) {
            parent.parent.activity2.handler.sendEmptyMessage(12);
        } else {
            parent.parent.activity2.handler.sendEmptyMessage(404);
        }
    }
}
