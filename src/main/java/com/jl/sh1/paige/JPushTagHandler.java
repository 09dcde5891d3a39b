/*
 * Turns a delayed message 1002 that carries a tag set into a JPushInterface.setTags call, passing
 * the activity's tag callback so a failed attempt can be queued again.
 */
package com.jl.sh1.paige;

import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class JPushTagHandler extends Handler
{
	final LiveDetailActivity activity;
	
	JPushTagHandler(LiveDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
    @Override
    public void handleMessage(android.os.Message msg)
    {
        super.handleMessage(msg);

        switch (msg.what)
        {
            case 1002:
                // msg.obj must be the Set<String> placed by obtainMessage; any other object fails
                // the cast.
                JPushInterface.setTags(activity.getApplicationContext(), (Set<String>) msg.obj, activity.tagCallback);
                break;
        }
    }
}
