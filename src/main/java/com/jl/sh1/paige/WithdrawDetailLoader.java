/*
 * Worker task that rebuilds the shared params with the user id, act=show, the record id and a
 * signature of the user id, fetches the withdrawal detail into activity.detail and posts 1 on
 * success or 404 when it is null.
 */
package com.jl.sh1.paige;

import org.apache.http.HttpStatus;
import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.api.SignUtil;

class WithdrawDetailLoader implements Runnable
{
	final PaigeWithDrawDetailActivity activity;
	
	WithdrawDetailLoader(PaigeWithDrawDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		// Clearing first keeps a repeat run from sending duplicate pairs.
		if(activity.params.size() > 0)
		{
			activity.params.clear();
		}
		
		activity.params.add(new BasicNameValuePair("", activity.userId));
		activity.params.add(new BasicNameValuePair("act", "show"));
		activity.params.add(new BasicNameValuePair("", activity.id));
		activity.params.add(new BasicNameValuePair("", SignUtil.sign(activity.userId + "")));
		activity.detail = RemoteApi.getWithdrawDetail(activity.params);
		
		if(activity.detail != null)
		{
			activity.handler.sendEmptyMessage(0x1);
		}
		else
		{
			activity.handler.sendEmptyMessage(HttpStatus.SC_NOT_FOUND);
		}
	}
}
