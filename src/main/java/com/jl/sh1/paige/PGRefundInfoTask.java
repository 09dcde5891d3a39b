/*
 * Loads the refund application details with the activity's current parameters, which this task
 * leaves unchanged, and posts what 1 on success or 404 on null.
 */
package com.jl.sh1.paige;

import app.data.RemoteApi;

class PGRefundInfoTask implements Runnable{

	final PGRefundActivity activity;
	
	PGRefundInfoTask(PGRefundActivity act){
		activity=act;
	}
	
	@Override
	public void run() {
		activity.applyInfo=RemoteApi.getOutMoneyDetail(activity.requestParams);
		if(activity.applyInfo!=null){
			activity.handler.sendEmptyMessage(1);
		}else{
			activity.handler.sendEmptyMessage(404);
		}
	}

}
