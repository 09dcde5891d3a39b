/*
 * Customer-service popup over the detail activity. initViews binds the popup's TextViews into the
 * activity's guige fields and shows the shop name. initEvents wires those views to the close,
 * chat, phone and QQ handlers, and setupPopup adds the dismiss listener that undoes the window
 * dimming.
 */
package com.jl.shop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import popup.BasePopup;

class ServicePopupWindow extends BasePopup {
    ZTDetailActivity detailActivity;

    ServicePopupWindow(final ZTDetailActivity activity, final Activity indexActivity, final int width, final int height, final int heightPixels) {
        super(indexActivity, width, height, heightPixels);
        detailActivity = activity;
    }

    @Override
    protected void initViews() {
        // detailActivity is reset from the base class's activity field; if that field holds
        // anything other than a ZTDetailActivity, the cast throws ClassCastException.
        detailActivity = (ZTDetailActivity) activity;
        final View view = getContentView();
        detailActivity.guigeTitle = (TextView) view.findViewById(R.id.sc_pop_sname);
        detailActivity.guigeSubtitle = (TextView) view.findViewById(R.id.sc_pop_close);

        detailActivity.guigeDesc = (TextView) view.findViewById(R.id.gyd_dhserver);
        detailActivity.guigeExtra = (TextView) view.findViewById(R.id.gyd_sjserver);
        detailActivity.guigeMore = (TextView) view.findViewById(R.id.gyd_qqserver);

        // geyeDetail must be loaded before these views are built, since shopName is read here.
        detailActivity.guigeTitle.setText(detailActivity.geyeDetail.shopName);
    }

    @Override
    protected void initEvents() {
        // The view stored as guigeSubtitle acts as the close button; the phone, chat and QQ views
        // are wired in the lines that follow.
        detailActivity.guigeSubtitle.setOnClickListener(new CloseServicePopupClickListener(this));
        detailActivity.guigeExtra.setOnClickListener(new ChatClickListener(this));
        detailActivity.guigeDesc.setOnClickListener(new CallServiceClickListener(this));
        detailActivity.guigeMore.setOnClickListener(new QqServiceClickListener(this));
    }

    @Override
    protected void setupPopup() {
        super.setupPopup();
        getPopupWindow().setOnDismissListener(new ServicePopupDismissListener(this));
    }
}
