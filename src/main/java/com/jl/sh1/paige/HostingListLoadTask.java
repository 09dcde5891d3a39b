/*
 * Requests one page of the user's hosting records off the UI thread. It hands the list to the
 * activity's handler as what 0 with the list in obj, or sends what 404 when the call returns null.
 */
package com.jl.sh1.paige;

import android.os.Message;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.data2.HostingItem;
import app.api.SignUtil;

/**Task:获取代理出价记录*/
class HostingListLoadTask implements Runnable{
	
	final PaigeHostingListActivity activity;
	private final int pageIndex;
	
	HostingListLoadTask(PaigeHostingListActivity act,int page){
		activity=act;
		pageIndex=page;
	}
		
	@Override
	public void run(){
		if(activity.params.size()>0){
			activity.params.clear();
		}
		// Only the signature and the user id go into the parameters; the page argument is passed
		// to the call itself.
		activity.params.add(new BasicNameValuePair("zxw_sign",SignUtil.sign(activity.userId+"YOUR_SIGN_SALT")));
		activity.params.add(new BasicNameValuePair("us_id", activity.userId));
		
		List<HostingItem> items=RemoteApi.getHostingList(activity.params, activity, pageIndex);
		if(items!=null){
			Message msg=new Message();
			msg.obj=items;
			msg.what=0;
			activity.handler.sendMessage(msg);
		}else{
			activity.handler.sendEmptyMessage(404);
		}
	}

}
