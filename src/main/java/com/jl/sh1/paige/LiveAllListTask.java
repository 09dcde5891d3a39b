/*
 * Fetches the banner subjects on a worker thread and posts them as what 0 with the list in obj, or
 * sends an empty what 1 when the fetch returns null.
 */
package com.jl.sh1.paige;

import android.os.Message;

import java.util.List;

import app.data.RemoteApi;
import ad.Banner;

class LiveAllListTask implements Runnable{

	final LiveAllListActivity activity;
	
	LiveAllListTask(LiveAllListActivity act){
		activity=act;
	}
	
	@Override
	public void run() {
		List<Banner> items=RemoteApi.getPgwSubjects();
		if(items!=null){
			Message msg=new Message();
			msg.obj=items;
			msg.what=0;
			activity.handler.sendMessage(msg);
		}else{
			activity.handler.sendEmptyMessage(1);
		}
	}

}
