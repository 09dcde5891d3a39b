/*
 * Handles taps on an address list in one of two modes, chosen by the constructor. In the choice
 * screen it sets the tapped address as the default on a worker thread and returns the reply to
 * selectHandler. In the address screen it opens AddNewAddressActivity filled with the tapped
 * address's fields.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import android.os.Message;

import app.api.ShopApi;
import model.Address;
import prefs.EncryptedPreferences;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressActivity activity;
    /** 选择地址页: 选中的地址设为默认地址 */
    final ChoiceAddressActivity choiceActivity;

    /**
     * Each constructor sets exactly one of activity and choiceActivity to non-null, and that
     * decides which branch onItemClick takes.
     */
    AddressItemClickListener(final AddressActivity activity) {
        this.activity = activity;
        this.choiceActivity = null;
    }

    AddressItemClickListener(final ChoiceAddressActivity activity) {
        this.activity = null;
        this.choiceActivity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // A null item at the tapped position makes the tap do nothing in either mode.
        final Address mAddress = (Address) parent.getItemAtPosition(position);
        if (mAddress != null && choiceActivity != null) {
            choiceActivity.showProgress("正在选择地址...");
            // The user id is read on the UI thread before the worker starts, and it is an empty
            // string when USERID is absent.
            final String userId = new EncryptedPreferences(choiceActivity).getString("USERID", "");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = choiceActivity.selectHandler.obtainMessage();
                    // The reply of setDefaultAddress travels in msg.obj, so selectHandler handles
                    // it on its looper's thread rather than on this worker.
                    msg.obj = ShopApi.setDefaultAddress(userId, mAddress.id);
                    choiceActivity.selectHandler.sendMessage(msg);
                }
            }).start();
        } else if (mAddress != null) {
            final Intent intent = new Intent(activity.getApplicationContext(), AddNewAddressActivity.class);
            // Flag 2 and the address fields go in as extras, and the checked extra carries
            // defaultFlag.
            intent.putExtra("flag", 2);
            intent.putExtra("id", mAddress.id);
            intent.putExtra("name", mAddress.name);
            intent.putExtra("pro", mAddress.province);
            intent.putExtra("city", mAddress.city);
            intent.putExtra("addr", mAddress.detailAddress);
            intent.putExtra("phone", mAddress.phone);
            intent.putExtra("checked", mAddress.defaultFlag);
            activity.startActivity(intent);
        }
    }
}
