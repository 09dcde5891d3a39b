/*
 * Fetches share data for the current auction on a worker thread, keeps it in shareData and posts 4
 * to shareHandler when it is present or 404 when it is null.
 */
package com.jl.sh1.paige;

import org.apache.http.HttpStatus;

import app.data.RemoteApi;

class LiveStreamLoader implements Runnable
{
	final LiveDetailActivity activity;
	
	LiveStreamLoader(LiveDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.shareData = RemoteApi.getShareInfo(0x1, LiveDetailActivity.auctionId, "");
		if(activity.shareData != null)
		{
			activity.shareHandler.sendEmptyMessage(0x4);
		}
		else
		{
			activity.shareHandler.sendEmptyMessage(HttpStatus.SC_NOT_FOUND);
		}
	}
}
