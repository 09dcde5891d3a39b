/*
 * Worker task that loads one page of withdrawals: it rebuilds the shared params with a signature,
 * the user id and act=list, calls RemoteApi.getWithdrawList with the page, and posts the list as
 * message 0 or 404 when it is null.
 */
package com.jl.sh1.paige;

import android.os.Message;

import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.data2.WithDrawItem;
import app.api.SignUtil;

class WithdrawListLoader implements Runnable
{
	final PaigeWithDrawListActivity activity;
	/**
	 * Page number fixed at construction and passed through unchanged.
	 */
	private final int page;
	
	WithdrawListLoader(PaigeWithDrawListActivity activity, int page)
	{
		this.activity = activity;
		this.page = page;
	}
	
	@Override
	public void run()
	{
		// Clearing first keeps a repeat run from sending duplicate pairs.
		if(activity.params.size() > 0)
		{
			activity.params.clear();
		}
		activity.params.add(new BasicNameValuePair("", SignUtil.sign(activity.userId + "")));
		activity.params.add(new BasicNameValuePair("", activity.userId));
		activity.params.add(new BasicNameValuePair("act", "list"));
		List<WithDrawItem> items = RemoteApi.getWithdrawList(activity.params, activity, page);
		if(items != null)
		{
			Message msg = new Message();
			msg.what = 0;
			// The list travels in msg.obj so the handler can cast it back.
			msg.obj = items;
			activity.handler.sendMessage(msg);
		}
		else
		{
			activity.handler.sendEmptyMessage(HttpStatus.SC_NOT_FOUND);
		}
	}
}
