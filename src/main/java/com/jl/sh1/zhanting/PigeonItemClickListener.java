/*
 * Opens the detail screen for the tapped pigeon row, passing its nid, buy flag and id together
 * with flag 1.
 */
package com.jl.sh1.zhanting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.ZTDetailActivity;

import app.model.PigeonItem;

class PigeonItemClickListener implements AdapterView.OnItemClickListener {
	final ZTPigeonsActivity activity;

	PigeonItemClickListener(ZTPigeonsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PigeonItem item = (PigeonItem) parent.getItemAtPosition(position);
		// A null item starts nothing, so the tap is ignored.
		if (item != null) {
			Intent intent = new Intent(activity, ZTDetailActivity.class);
			intent.putExtra("flag", 1);
			intent.putExtra("nid", item.nid);
			intent.putExtra("buyflag", item.buyFlag);
			intent.putExtra("id", item.id);
			activity.startActivity(intent);
		}
	}
}
