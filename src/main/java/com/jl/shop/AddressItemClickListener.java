package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.address.Address;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressActivity activity;

    AddressItemClickListener(final AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Address mAddress = (Address) parent.getItemAtPosition(position);
        if (mAddress != null) {
            final Intent intent = new Intent(activity.getApplicationContext(), AddNewAddressActivity.class);
            intent.putExtra("flag", 2);
            intent.putExtra("id", mAddress.id);
            intent.putExtra("name", mAddress.name);
            intent.putExtra("pro", mAddress.province);
            intent.putExtra("city", mAddress.city);
            intent.putExtra("addr", mAddress.address);
            intent.putExtra("phone", mAddress.phone);
            intent.putExtra("tel", mAddress.tel);
            intent.putExtra("code", mAddress.code);
            intent.putExtra("checked", mAddress.checked);
            activity.startActivity(intent);
        }
    }
}
