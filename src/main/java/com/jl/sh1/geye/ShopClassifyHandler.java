/*
 * Shows the category list after LoadClassifyTask finishes. The loading layout is hidden for every
 * message; 0 binds the list and 404 shows the no-data text.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.elrezo.ui.ShopClassifyAdapter;

class ShopClassifyHandler extends Handler {
	private  final ShopClassifyActivity shopClassifyActivity;
	ShopClassifyHandler(ShopClassifyActivity myActivity){
		this.shopClassifyActivity=myActivity;
	}
	public void handleMessage(android.os.Message msg) {
		shopClassifyActivity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			shopClassifyActivity.noDataText.setVisibility(View.GONE);
			// A new adapter is built over the current classifies list on each success and replaces
			// the old one.
			shopClassifyActivity.classifyAdapter = new ShopClassifyAdapter(
					shopClassifyActivity, shopClassifyActivity.classifies);
			shopClassifyActivity.classifyList
					.setAdapter(shopClassifyActivity.classifyAdapter);
			break;
		case 404:
			shopClassifyActivity.noDataText.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	};
}
