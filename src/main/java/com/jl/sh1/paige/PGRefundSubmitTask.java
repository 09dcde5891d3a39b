/*
 * Submits the refund request with the parameters the activity already prepared, stores the status
 * as submitResult and posts what 0, or 404 on null.
 */
package com.jl.sh1.paige;

import app.data.RemoteApi;

class PGRefundSubmitTask implements Runnable{

	final PGRefundActivity activity;
	
	PGRefundSubmitTask(PGRefundActivity act){
		activity=act;
	}
	
	@Override
	public void run() {
		activity.submitResult=RemoteApi.requestStatus("http://m.auctionsite.example/androidapk/admin/pgw_Outmoneyaction.asp?", activity.requestParams);
		
		if(activity.submitResult!=null){
			activity.handler.sendEmptyMessage(0);
		}else{
			activity.handler.sendEmptyMessage(404);
		}
	}

}
