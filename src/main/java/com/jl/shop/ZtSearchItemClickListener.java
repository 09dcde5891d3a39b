/*
 * Opens a tapped search result. In mode 0 it goes to ZTDetailActivity with flag 1, the buy flag,
 * and the goods and ZT ids; any other mode opens ZTHomeActivity by ztId. Taps are ignored while
 * resultItems is empty, and in both modes the row read through the adapter must be a ShopItem.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import bean.ShopItem;

class ZtSearchItemClickListener implements AdapterView.OnItemClickListener {
    final ZtSearchActivity activity;

    ZtSearchItemClickListener(final ZtSearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.resultItems.size() > 0) {
        	if(this.activity.searchMode == 0){
        		Intent intent = new Intent(this.activity.getApplicationContext(), ZTDetailActivity.class);
        		ShopItem shopItem = (ShopItem)parent.getItemAtPosition(position);
    			intent.putExtra("flag", 1);
    			intent.putExtra("buyflag", shopItem.buyFlag);
    			intent.putExtra("", shopItem.goodsId);
    			intent.putExtra("", shopItem.ztId);
    			this.activity.startActivity(intent);
        	}else{
        		Intent intent = new Intent(this.activity.getApplicationContext(), ZTHomeActivity.class);
        		ShopItem shopItem = (ShopItem)parent.getItemAtPosition(position);
    			intent.putExtra("ztid", shopItem.ztId);
    			this.activity.startActivity(intent);
        	}
        }
    }
}
