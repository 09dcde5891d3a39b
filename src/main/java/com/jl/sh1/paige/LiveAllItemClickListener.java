/*
 * Opens LiveListActivity for the tapped row of the live list, passing that row's Banner id as an
 * intent extra.
 */
package com.jl.sh1.paige;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ad.Banner;

class LiveAllItemClickListener implements AdapterView.OnItemClickListener
{
	final LiveAllListActivity activity;
	
	LiveAllItemClickListener(LiveAllListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Banner item = (Banner) parent.getItemAtPosition(position);
		// A null item opens nothing.
		if(item != null)
		{
			Intent intent = new Intent(activity, LiveListActivity.class);
			intent.putExtra("", item.id);
			activity.startActivity(intent);
		}
	}
}
