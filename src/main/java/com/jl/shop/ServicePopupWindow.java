package com.jl.shop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import popup.BasePopup;

class ServicePopupWindow extends BasePopup {
    ZTDetailActivity activity3;

    ServicePopupWindow(final ZTDetailActivity activity, final Activity indexActivity, final int width, final int height, final int heightPixels) {
        super(indexActivity, width, height, heightPixels);
        activity3 = activity;
    }

    @Override
    protected void initViews() {
        activity3 = (ZTDetailActivity) activity;
        final View view = getContentView();
        activity3.guigeTitle = (TextView) view.findViewById(R.id.sc_pop_sname);
        activity3.guigeSubtitle = (TextView) view.findViewById(R.id.sc_pop_close);

        activity3.guigeDesc = (TextView) view.findViewById(R.id.gyd_dhserver);
        activity3.guigeExtra = (TextView) view.findViewById(R.id.gyd_sjserver);
        activity3.guigeMore = (TextView) view.findViewById(R.id.gyd_qqserver);

        activity3.guigeTitle.setText(activity3.geyeDetail.shopName);
    }

    @Override
    protected void initEvents() {
        activity3.guigeSubtitle.setOnClickListener(new CloseServicePopupClickListener(this));
        activity3.guigeExtra.setOnClickListener(new ChatClickListener(this));
        activity3.guigeDesc.setOnClickListener(new CallServiceClickListener(this));
        activity3.guigeMore.setOnClickListener(new QqServiceClickListener(this));
    }

    @Override
    protected void setupPopup() {
        super.setupPopup();
        getPopupWindow().setOnDismissListener(new ServicePopupDismissListener(this));
    }
}
