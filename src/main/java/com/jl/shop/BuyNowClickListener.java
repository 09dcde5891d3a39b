/*
 * Click handler for the buy button in the spec popup. It ignores a spec with no stock, then either
 * adds to the cart in the background or opens SureActivity, depending on the activity's
 * fromBuyFlag.
 */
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
        if (parent.detailActivity.selectedSpec.stock == 0) { // no stock left for this spec
            return;
        }
        // When fromBuyFlag is set the popup stays open, and the cart thread reports back through
        // the activity's handler.
        if (parent.detailActivity.fromBuyFlag) {
            new Thread(new AddToCartRunnable(this)).start();
        } else {
            final Intent intent = new Intent(parent.detailActivity.getApplicationContext(), SureActivity.class);
            intent.putExtra("id", parent.detailActivity.goodsId);
            intent.putExtra("flag", parent.detailActivity.flag);

            // Only flag 2 adds the guige id, pifaFlag, count and is_gg extras; other flags pass
            // just id and flag.
            if (parent.detailActivity.flag == 2) {
                intent.putExtra("guige_id", parent.detailActivity.selectedGuigeId);
                intent.putExtra("pifa_flag", parent.detailActivity.geyeDetail.pifaFlag);
                intent.putExtra("i_number", parent.detailActivity.selectedCount);
                intent.putExtra("is_gg", true);
            }
            parent.detailActivity.startActivity(intent);
            parent.detailActivity.guigePopup.getPopupWindow().dismiss();
        }
    }
}
