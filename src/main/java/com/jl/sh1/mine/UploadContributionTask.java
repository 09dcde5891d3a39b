/*
 * Posts the activity's uploadItems as images and stores the reply in pendingTask. It then sends 0
 * to resultHandler, or 403 on a null reply or an exception.
 */
package com.jl.sh1.mine;

import app.net.Uploader;

/**
 * 上传图片
 *
 */
class UploadContributionTask implements Runnable {

	final ContributionActivity3 activity;
	
	UploadContributionTask(ContributionActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.pendingTask = Uploader.postImageItems(
					"http://pic5.newsportal.example/news/upfile_tougao.asp?", activity.uploadItems);
			// uploadItems is cleared only when the call returns; an exception skips the clear.
			activity.uploadItems.clear();
			if(activity.pendingTask != null) {
				activity.resultHandler.sendEmptyMessage(0);
			} else {
				activity.resultHandler.sendEmptyMessage(403);
			}
		} catch(Exception e) {
			e.printStackTrace();
			activity.resultHandler.sendEmptyMessage(403);
		}
	}
}
