/*
 * Receives the outcome of a JPush tag request and, for result codes 6002 and 6014, queues the same
 * tags to be set again ten seconds later through the activity's tag handler. That handler passes
 * this callback to setTags again, so retries go on until another code comes back.
 */
package com.jl.sh1.paige;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

import app.api.NetworkUtils;

class JPushTagCallback implements TagAliasCallback
{
	final LiveDetailActivity activity;
	
	JPushTagCallback(LiveDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void gotResult(int code, String alias, Set<String> tags)
	{
		// retry setting the tags after a delay
		switch(code)
		{
			case 6002:
				// With no network available, JPush is initialised again before the retry is
				// queued.
				if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext()))
		        {
		        	JPushInterface.init(activity);
		        }
				// 10 * 1000 ms is a 10 s delay; what 1002 is the only message JPushTagHandler acts
				// on.
				activity.tagHandler.sendMessageDelayed(activity.tagHandler.obtainMessage(1002, tags), 10 * 1000);
				break;
		
			case 6014:
				if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext()))
		        {
		        	JPushInterface.init(activity);
		        }
				activity.tagHandler.sendMessageDelayed(activity.tagHandler.obtainMessage(1002, tags), 10 * 1000);
				break;
		}
	}
}
