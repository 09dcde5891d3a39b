/*
 * Uploads uploadFiles through Uploader.uploadVideo on a worker thread. An exception is printed and
 * leaves uploadResult unchanged, so the message sent depends only on whether uploadResult is
 * non-null afterwards: 0 if so, 404 otherwise.
 */
package com.app.circle;

import app.net.Uploader;

class SuccessVideoUploadRunnable implements Runnable{
	final SuccessActivity activity;
	SuccessVideoUploadRunnable(final SuccessActivity act){
		activity = act;
	}
	
	@Override
	public void run() {
		try{
			activity.uploadResult = Uploader.uploadVideo(activity.uploadFiles, "http://pic5.site.example/news/upfile_circle_video.asp?");
		}catch(Exception e){
			e.printStackTrace();
		}
		if(activity.uploadResult != null){
			activity.uiHandler.sendEmptyMessage(0);
		}else{
			activity.uiHandler.sendEmptyMessage(404);
		}
	}
}
