package com.jl.shop;

import android.content.Intent;
import android.view.View;

class BuyNowClickListener implements View.OnClickListener {
    final SpecPopupWindow parent;

    BuyNowClickListener(final SpecPopupWindow parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.activity2.selectedSpec.type == 0) { // the spec keeps its stock in type
            return;
        }
        if (parent.activity2.fromBuyFlag) {
            new Thread(new AddToCartRunnable(this)).start();
        } else {
            final Intent intent = new Intent(parent.activity2.getApplicationContext(), SureActivity.class);
            intent.putExtra("id", parent.activity2.goodsId);
            intent.putExtra("flag", parent.activity2.flag);

            if (parent.activity2.flag == 2) {
                intent.putExtra("guige_id", parent.activity2.selectedGuigeId);
                intent.putExtra("pifa_flag", parent.activity2.geyeDetail.pifaFlag);
                intent.putExtra("i_number", parent.activity2.selectedCount);
                intent.putExtra("is_gg", true);
            }
            parent.activity2.startActivity(intent);
            parent.activity2.guigePopup.getPopupWindow().dismiss();
        }
    }
}
