/*
 * Handles share data results: 4 makes the share button clickable again and opens the share dialog,
 * 404 hides progress and shows a toast.
 */
package com.jl.sh1.paige;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

class LiveStatusHandler extends Handler
{
	final LiveDetailActivity activity;
	
	LiveStatusHandler(LiveDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 404:
				LiveDetailActivity.dismissProgress();
				ToastUtil.showToast(activity.getApplicationContext(), "");
				break;
				
			case 4:
				activity.shareButton.setClickable(true);
				activity.showShareDialog();
				break;
		}
	}
}
