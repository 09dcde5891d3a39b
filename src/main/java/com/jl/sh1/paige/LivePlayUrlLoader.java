/*
 * Worker task that resolves pendingUrl into a play URL, caches it in playUrl and posts 4 to start
 * playback, or posts 403 when resolution returns null.
 */
package com.jl.sh1.paige;

import app.data.RemoteApi;

class LivePlayUrlLoader implements Runnable
{
	final LiveDetailHandler handler;
	
	LivePlayUrlLoader(LiveDetailHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		String url = RemoteApi.getStreamUrl(LiveDetailActivity.pendingUrl);
		if(url != null)
		{
			LiveDetailActivity.playUrl = url;
			LiveDetailActivity.stepHandler.sendEmptyMessage(0x4);
		}
		else
		{
			LiveDetailActivity.stepHandler.sendEmptyMessage(403);
		}
	}
}
