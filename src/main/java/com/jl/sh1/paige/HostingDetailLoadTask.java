/*
 * Loads one hosting order's detail off the UI thread, stores it on the activity as hostingInfo and
 * posts what 1 to the activity's handler on success, or 404 when the result is null.
 */
package com.jl.sh1.paige;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.api.SignUtil;

class HostingDetailLoadTask implements Runnable{

	final PaigeHostingDetailActivity activity;
	private final int pageIndex;
	
	HostingDetailLoadTask(PaigeHostingDetailActivity act,int page){
		activity=act;
		pageIndex=page;
	}
	
	@Override
	public void run(){
		// The parameter list is shared with other requests of the activity, so earlier entries are
		// removed before the signature, user id and order id are added.
		if(activity.requestParams.size()>0){
			activity.requestParams.clear();
		}
		activity.requestParams.add(new BasicNameValuePair("zxw_sign",SignUtil.sign(activity.userId+"YOUR_SIGN_SALT")));
		activity.requestParams.add(new BasicNameValuePair("us_id", activity.userId));
		activity.requestParams.add(new BasicNameValuePair("l_id", activity.orderId));
		
		activity.hostingInfo=RemoteApi.getHostingDetail(activity.requestParams, activity.orderId, activity.getApplicationContext(), pageIndex);
		if(activity.hostingInfo!=null){
			activity.handler.sendEmptyMessage(1);
		}else{
			activity.handler.sendEmptyMessage(404);
		}
	}

}
