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
		if(activity.params.size()>0){
			activity.params.clear();
		}
		activity.params.add(new BasicNameValuePair("zxw_sign",SignUtil.sign(activity.userId+"YOUR_SIGN_SALT")));
		activity.params.add(new BasicNameValuePair("us_id", activity.userId));
		activity.params.add(new BasicNameValuePair("l_id", activity.orderId));
		
		activity.hostingInfo=RemoteApi.getHostingDetail(activity.params, activity.orderId, activity.getApplicationContext(), pageIndex);
		if(activity.hostingInfo!=null){
			activity.handler.sendEmptyMessage(1);
		}else{
			activity.handler.sendEmptyMessage(404);
		}
	}

}
