/*
 * Plus button of the spec popup. It raises selectedCount while the count is below the selected
 * spec's stock, and otherwise shows a toast that stock is short.
 */
package com.jl.shop;

import android.view.View;

import app.api.ToastUtil;

class IncreaseCountClickListener implements View.OnClickListener {
    final SpecPopupWindow parent;

    IncreaseCountClickListener(final SpecPopupWindow parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // With stock 3 and a count of 3 the check fails, so the count tops out at the stock.
        if (parent.detailActivity.selectedCount < parent.detailActivity.selectedSpec.stock) {
            parent.detailActivity.selectedCount += 1;
            parent.detailActivity.guigeCount.setText(new StringBuilder(String.valueOf(parent.detailActivity.selectedCount)).toString());
        } else {
            ToastUtil.showToast(parent.activity, "库存不足");
        }
    }
}
