/*
 * Close button of the service popup; it dismisses the PopupWindow held in the activity's
 * sharePopup field.
 */
package com.jl.shop;

import android.view.View;

class CloseServicePopupClickListener implements View.OnClickListener {
    final ServicePopupWindow parent;

    CloseServicePopupClickListener(final ServicePopupWindow parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.detailActivity.sharePopup.getPopupWindow().dismiss();
    }
}
