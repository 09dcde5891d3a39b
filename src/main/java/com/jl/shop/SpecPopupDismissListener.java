/*
 * Undoes the window dimming when the spec popup closes by setting alpha to fully opaque and
 * clearing FLAG_DIM_BEHIND. setAttributes applies the edited parameters to the window.
 */
package com.jl.shop;

import android.view.WindowManager;
import android.widget.PopupWindow;

class SpecPopupDismissListener implements PopupWindow.OnDismissListener {
    final SpecPopupWindow parent;

    SpecPopupDismissListener(final SpecPopupWindow parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        final WindowManager.LayoutParams lp = parent.detailActivity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        parent.detailActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        parent.detailActivity.getWindow().setAttributes(lp);
    }
}
