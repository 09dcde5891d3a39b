/*
 * Handles the button on the bid result dialog: it closes the dialog, then picks a next screen from
 * the numeric code in the shared bid result.
 */
package com.jl.sh1.paige;

import android.content.DialogInterface;
import android.content.Intent;

import com.jl.shop.AuctionActivity;
import com.jl.shop.MineActivity;

class AuctionRedirectListener implements DialogInterface.OnClickListener
{
	final LiveDetailHandler handler;
	
	AuctionRedirectListener(LiveDetailHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// Codes 304 and 305 open MineActivity, 311 opens AuctionActivity, and any other code only
		// closes the dialog; a code that is not an integer throws NumberFormatException here.
		switch(Integer.parseInt(LiveDetailActivity.bidResult.code))
		{
			case 304:
			case 305:
				LiveDetailActivity.instance.startActivity(new Intent(LiveDetailActivity.instance, MineActivity.class));
				break;
				
			case 311:
				LiveDetailActivity.instance.startActivity(new Intent(LiveDetailActivity.instance, AuctionActivity.class));
				break;
		}
	}
}
