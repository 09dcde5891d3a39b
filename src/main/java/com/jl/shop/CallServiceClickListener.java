/*
 * Opens the phone dialer with the shop's phone number from geyeDetail, or shows a toast when no
 * number is set.
 */
package com.jl.shop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.api.ToastUtil;

class CallServiceClickListener implements View.OnClickListener {
    final ServicePopupWindow parent;

    CallServiceClickListener(final ServicePopupWindow parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // An empty phone string shows the toast; geyeDetail and its phone must be non-null here,
        // or equals throws.
        if (parent.detailActivity.geyeDetail.phone.equals("")) {
            ToastUtil.showToast(parent.activity, "商家尚未开通电话客服");
        } else {
            final Intent myIntentDial = new Intent(Intent.ACTION_DIAL);
            myIntentDial.setData(Uri.parse("tel:" + parent.detailActivity.geyeDetail.phone));
            // A SecurityException from starting the dial intent is ignored, and the popup in
            // sharePopup is still dismissed.
            try {
                parent.detailActivity.startActivity(myIntentDial);
            } catch (SecurityException se) {
            }
            parent.detailActivity.sharePopup.getPopupWindow().dismiss();
        }
    }
}
