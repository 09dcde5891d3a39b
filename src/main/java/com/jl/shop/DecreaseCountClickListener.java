/*
 * Minus button of the spec popup. It lowers selectedCount by one and shows the new value in
 * guigeCount, never going below 1.
 */
package com.jl.shop;

import android.view.View;

class DecreaseCountClickListener implements View.OnClickListener {
    final SpecPopupWindow parent;

    DecreaseCountClickListener(final SpecPopupWindow parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.detailActivity.selectedCount > 1) {
            parent.detailActivity.selectedCount -= 1;
            parent.detailActivity.guigeCount.setText(new StringBuilder(String.valueOf(parent.detailActivity.selectedCount)).toString());
        }
    }
}
