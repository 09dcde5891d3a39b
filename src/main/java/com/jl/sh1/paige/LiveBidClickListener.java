/*
 * Confirms a bid from a dialog: it shows progress, sends a user with no stored id to login, and
 * otherwise reads the typed price into the shared bidPrice and starts the activity's bid task on a
 * new thread.
 */
package com.jl.sh1.paige;

import android.content.DialogInterface;

import app.data.CommonUtils;
import prefs.EncryptedPreferences;

class LiveBidClickListener implements DialogInterface.OnClickListener
{
	final LiveDetailActivity activity;
	
	LiveBidClickListener(LiveDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		LiveDetailActivity.showProgress("");
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		// The lookup falls back to "" when no id is stored, so this is the not-logged-in case;
		// progress is dismissed before login opens.
		if(userId.equals(""))
		{
			LiveDetailActivity.dismissProgress();
			CommonUtils.openLogin(activity.getApplicationContext());
		}
		else
		{
			// Text that is not an integer throws NumberFormatException here.
			LiveDetailActivity.bidPrice = Integer.parseInt(LiveDetailActivity.bidPriceText.getText().toString().trim());
			// The bid task starts only when a detail with a non-empty price is loaded.
			if(LiveDetailActivity.detail != null && !LiveDetailActivity.detail.price.equals(""))
			{
				new Thread(activity.bidTask).start();
			}
		}
	}
}
