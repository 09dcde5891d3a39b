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
        if (parent.activity2.selectedCount < parent.activity2.selectedSpec.type) {
            parent.activity2.selectedCount += 1;
            parent.activity2.guigeCount.setText(new StringBuilder(String.valueOf(parent.activity2.selectedCount)).toString());
        } else {
            ToastUtil.showToast(parent.activity, "库存不足");
        }
    }
}
