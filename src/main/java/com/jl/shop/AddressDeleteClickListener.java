/*
 * Handles the deletion button of an address dialog: it shows a progress message, then hands the
 * address id and key to a new background thread.
 */
package com.jl.shop;

import android.content.DialogInterface;

class AddressDeleteClickListener implements DialogInterface.OnClickListener {
    final AddNewAddressActivity activity;
    private final String addressId;
    private final String addressKey;

    AddressDeleteClickListener(AddNewAddressActivity addNewAddressActivity,
                               String addressId, String addressKey) {
        this.activity = addNewAddressActivity;
        this.addressId = addressId;
        this.addressKey = addressKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Progress is shown before the thread starts. The which argument is ignored, so any button
        // wired to this listener starts the deletion.
        activity.showProgress("\u6b63\u5728\u5220\u9664\u5730\u5740...");
        new Thread(new PromotionInfo(this, addressId, addressKey)).start();
    }

}
