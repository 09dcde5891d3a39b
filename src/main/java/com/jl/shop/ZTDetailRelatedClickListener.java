/*
 * Opens a ZTDetailActivity with flag 2 for a tapped recommendation row, passing its goods id, ztId
 * and buy value; a null row is ignored.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.shop.model.RecommendInfo;

class ZTDetailRelatedClickListener implements AdapterView.OnItemClickListener {
    final ZTDetailActivity activity;

    ZTDetailRelatedClickListener(final ZTDetailActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
    	RecommendInfo item = (RecommendInfo)parent.getItemAtPosition(position);
    	if(item != null){
    		Intent intent = new Intent(this.activity, ZTDetailActivity.class);
        	// buyFlag is stored as a string and parsed here, so a non-numeric value throws
        	// NumberFormatException during the tap.
        	intent.putExtra("buyflag", Integer.parseInt(item.buyFlag));
        	intent.putExtra("", item.goodsId);
        	intent.putExtra("flag", 2);
        	intent.putExtra("", item.ztId);
        	intent.putExtra("buy", item.buy);
			this.activity.startActivity(intent);
    	}
    }
}
