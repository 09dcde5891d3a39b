/*
 * Fetches the express track for the activity's expName and expId on a worker thread. It posts 0
 * when a result comes back and 404 when the result is null.
 */
package com.jl.sh1.geye;

import app.data.RemoteApi;

class LoadExpInfoTask implements Runnable{
	private  final ExpInfoActivity expInfoActivity;
	LoadExpInfoTask(ExpInfoActivity myActivity){
		this.expInfoActivity=myActivity;
	}
	@Override
	public void run() {
		expInfoActivity.expressInfo = RemoteApi.getExpressTrack(expInfoActivity.expName, expInfoActivity.expId);
		if(expInfoActivity.expressInfo!=null){
			expInfoActivity.handler.sendEmptyMessage(0);
		}else{
			expInfoActivity.handler.sendEmptyMessage(404);
		}	
	}
}
