/*
 * Opens a screen for the tapped withdrawal: an item with an empty status goes to WithdrawActivity
 * with what 0 and flag 1, and any other item goes to PaigeWithDrawDetailActivity; both receive the
 * item id.
 */
package com.jl.sh1.paige;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.WithdrawActivity;

import app.data2.WithDrawItem;

class WithdrawListItemClickListener implements AdapterView.OnItemClickListener
{
	final PaigeWithDrawListActivity activity;
	
	WithdrawListItemClickListener(PaigeWithDrawListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		WithDrawItem item = (WithDrawItem) parent.getItemAtPosition(position);
		// A null item opens nothing.
		if(item != null)
		{
			if(item.status.equals(""))
			{
				Intent intent = new Intent(activity.getApplicationContext(), WithdrawActivity.class);
				intent.putExtra("what", 0x0);
				intent.putExtra("flag", 0x1);
				intent.putExtra("", item.id);
				activity.startActivity(intent);
			}
			else
			{
				Intent intent = new Intent(activity.getApplicationContext(), PaigeWithDrawDetailActivity.class);
				intent.putExtra("", item.id);
				activity.startActivity(intent);
			}
		}
	}
}
