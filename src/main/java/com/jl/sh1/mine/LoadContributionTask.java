/*
 * Fetches the draft with id draftId from RemoteApi. On success it stores the draft and sends 0 to
 * draftHandler; otherwise it sends 404.
 */
package com.jl.sh1.mine;

import app.data.RemoteApi;
import model.NewsDetail;

class LoadContributionTask implements Runnable {
	
	final ContributionActivity3 activity;
	
	LoadContributionTask(ContributionActivity3 activity) {
		this.activity = activity;
	}
							
	@Override
	public void run() {
		NewsDetail news = RemoteApi.getNewsDetail(
				activity.getApplicationContext(), "" + activity.draftId, 1, null);
		// draft is assigned before the message is sent, so loadDraft sees the new value when the
		// handler runs.
		if(news != null) {
			activity.draft = news;
			activity.draftHandler.sendEmptyMessage(0);
		} else {
			activity.draftHandler.sendEmptyMessage(404);
		}
	}
}
