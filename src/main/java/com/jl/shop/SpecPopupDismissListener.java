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
        final WindowManager.LayoutParams lp = parent.activity2.getWindow().getAttributes();
        lp.alpha = 1.0f;
        parent.activity2.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        parent.activity2.getWindow().setAttributes(lp);
    }
}
