/*
 * Opens the hosting detail screen for the tapped list row and passes the row's id as the intent
 * extra "id".
 */
package com.jl.sh1.paige;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.data2.HostingItem;

class HostingItemClickListener implements AdapterView.OnItemClickListener {

	final PaigeHostingListActivity activity;
	
	HostingItemClickListener(PaigeHostingListActivity act){
		activity=act;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HostingItem item = (HostingItem) parent.getItemAtPosition(position);
		// A null item is ignored, so that tap opens no screen.
		if(item!=null){
			Intent intent=new Intent(activity.getApplicationContext(),PaigeHostingDetailActivity.class);
			intent.putExtra("id", item.id);
			activity.startActivity(intent);
		}
	}
}
