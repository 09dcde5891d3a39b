/*
 * Applies live list results on the main thread: message 0 replaces the activity's Banner rows and
 * refreshes the adapter, message 1 ends the load after a failure.
 */
package com.jl.sh1.paige;

import android.os.Handler;

import java.util.List;

import ad.Banner;

class LiveAllListHandler extends Handler
{
	final LiveAllListActivity activity;
	
	LiveAllListHandler(LiveAllListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(android.os.Message msg)
	{
		List<Banner> items = (List<Banner>) msg.obj;
		switch(msg.what)
		{
			case 0:
				// A null list on message 0 keeps the old rows but still updates the counts from
				// them.
				if(items != null)
				{
					activity.listView.stopLoad();
					activity.items.clear();
					activity.items.addAll(items);
					activity.adapter.notifyDataSetChanged();
				}
				activity.listView.updateCount(activity.items.size(), activity.items.size(), activity.items.size());
				break;
			
			case 1:
				// Message 1 leaves the current rows untouched.
				activity.listView.stopLoad();
				activity.listView.updateCount(1000, 0, 1000);
				break;
		}
	}
}
