/*
 * Applies hosting-list load results on the UI thread. What 0 replaces the shown items with the
 * delivered list and what 404 shows a network-error toast. In both cases a pending first load
 * starts one more load with argument 1.
 */
package com.jl.sh1.paige;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import app.data2.HostingItem;
import app.api.ToastUtil;

class HostingListHandler extends Handler{

	final PaigeHostingListActivity activity;
	
	HostingListHandler(PaigeHostingListActivity act){
		activity=act;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			activity.listView.onRefreshComplete();
			List<HostingItem> list=(List<HostingItem>) msg.obj;
			activity.items.clear();
			if(list.size()>0){
				activity.items.addAll(list);
				activity.adapter.notifyDataSetChanged();
				activity.listView.setResultSize(activity.items.size(), activity.items.size(), activity.items.size());
			}else{
				activity.adapter.notifyDataSetChanged();
				activity.listView.setResultSize(0, 0, 0);
			}
			// Clearing firstLoad before reloading makes the follow-up load happen only once,
			// because its own reply finds the flag false and stops there.
			if(activity.firstLoad){
				activity.firstLoad=false;
				activity.loadHostingList(1);
			}
			break;
		case 404:
			if(activity.firstLoad){
				activity.firstLoad=false;
				activity.loadHostingList(1);
			}
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常!");
			break;
		}
	}

}
