/*
 * Opens a new ZTDetailActivity for the tapped row, which must be an AuctionDetail. The intent
 * carries flag 3 and buyflag 2 with the auction id, so the new screen takes the flag-3 branches of
 * its menu and handler.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.data2.AuctionDetail;

class ZTDetailItemClickListener implements AdapterView.OnItemClickListener {
    final ZTDetailActivity activity;

    ZTDetailItemClickListener(final ZTDetailActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity.getApplicationContext(),
                ZTDetailActivity.class);
        final AuctionDetail auctionDetail = (AuctionDetail)parent.getItemAtPosition(position);
        intent.putExtra("buyflag", 2);
       	intent.putExtra("flag", 3);
       	intent.putExtra("", auctionDetail.id);
        this.activity.startActivity(intent);
    }
}
