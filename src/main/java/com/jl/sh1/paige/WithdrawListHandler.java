/*
 * Applies withdrawal list results on the main thread: message 0 replaces the rows or sets the
 * counts to zero for an empty list, and 404 shows a toast. The first result of either kind clears
 * firstLoad and requests page 1, so that request is made once.
 */
package com.jl.sh1.paige;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import app.data2.WithDrawItem;
import app.api.ToastUtil;

class WithdrawListHandler extends Handler
{
	final PaigeWithDrawListActivity activity;
	
	WithdrawListHandler(PaigeWithDrawListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 404:
				if(activity.firstLoad)
				{
					activity.firstLoad = false;
					activity.loadWithDrawList(0x1);
				}
				ToastUtil.showToast(activity.getApplicationContext(), "");
				break;
			
			case 0:
				activity.listView.stopLoad();
				// Expects a non-null list, since WithdrawListLoader posts 404 rather than 0 for a
				// null result.
				List<WithDrawItem> items = (List<WithDrawItem>) msg.obj;
				if(items.size() > 0)
				{
					activity.items.clear();
					activity.items.addAll(items);
					activity.adapter.notifyDataSetChanged();
					// All three counts are the row count, e.g. 12 rows give 12, 12, 12.
					activity.listView.updateCount(activity.items.size(), activity.items.size(), activity.items.size());
				}
				else
				{
					activity.listView.updateCount(0, 0, 0);
				}
				
				if(activity.firstLoad)
				{
					activity.firstLoad = false;
					activity.loadWithDrawList(0x1);
				}
				break;
		}
	}
}
