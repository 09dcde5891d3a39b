package com.jl.shop;

import android.view.View;

class DecreaseCountClickListener implements View.OnClickListener {
    final SpecPopupWindow parent;

    DecreaseCountClickListener(final SpecPopupWindow parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.activity2.selectedCount > 1) {
            parent.activity2.selectedCount -= 1;
            parent.activity2.guigeCount.setText(new StringBuilder(String.valueOf(parent.activity2.selectedCount)).toString());
        }
    }
}
