/*
 * Sends the user's reply for a refund on a worker thread, using names from refundDetail and the
 * text held in tipText. It stores the status as replyResult and posts what 2, which makes the
 * handler reload on status 0, or posts 404 when no result came back.
 */
package com.jl.sh1.paige;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.api.SignUtil;

class PGRefund2SubmitTask implements Runnable{

	final PGRefund2Activity activity;
	
	PGRefund2SubmitTask(PGRefund2Activity act){
		activity=act;
	}
	
	@Override
	public void run() {
		if(activity.requestParams.size()>0){
			activity.requestParams.clear();
		}
		// refundDetail must already be loaded, since its fields are read here.
		activity.requestParams.add(new BasicNameValuePair("cuser", activity.refundDetail.userName));
		activity.requestParams.add(new BasicNameValuePair("ouid", activity.refundDetail.orderUserId));
		activity.requestParams.add(new BasicNameValuePair("act", "add"));
		activity.requestParams.add(new BasicNameValuePair("wq", activity.tipText));
		activity.requestParams.add(new BasicNameValuePair("bx", "1"));
		activity.requestParams.add(new BasicNameValuePair("us_id", activity.userId));
		activity.requestParams.add(new BasicNameValuePair("zxw_sign",SignUtil.sign(activity.userId+"YOUR_SIGN_SALT")));
		activity.replyResult=RemoteApi.requestStatus("http://m.auctionsite.example/androidapk/admin/pgw_outlyinput.asp?", activity.requestParams);
		if(activity.replyResult!=null){
			activity.handler.sendEmptyMessage(2);
		}else{
			activity.handler.sendEmptyMessage(404);
		}
	}

}
