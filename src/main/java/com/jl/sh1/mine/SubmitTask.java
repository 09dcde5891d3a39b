/*
 * Posts the activity's prepared params to the add action and keeps the reply in pendingRequest.
 * resultHandler gets 1 on a reply and 404 when the reply is null.
 */
package com.jl.sh1.mine;

import app.data.ApiUrls;
import app.data.RemoteApi;

/**
 * 提交稿件：标题、作者和内容等表单字段
 */
class SubmitTask implements Runnable {

	final ContributionActivity3 activity;

	SubmitTask(ContributionActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pendingRequest = RemoteApi.requestStatus(ApiUrls.TOUGAO_ACTION_URL + "act=add", activity.params);
		if (activity.pendingRequest != null) {
			activity.resultHandler.sendEmptyMessage(1);
		} else {
			activity.resultHandler.sendEmptyMessage(404);
		}
	}
}
