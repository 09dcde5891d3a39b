package com.app.circle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.net.Uploader;

class LiveFileUploadTask implements Runnable {
	final LiveActivity activity;

	LiveFileUploadTask(LiveActivity paramLiveActivity) {
		this.activity = paramLiveActivity;
	}

	public void run() {
		Map<String, File> localMap = new HashMap<String, File>();
		localMap.put("file", new File(this.activity.imagePath));
		try {
			this.activity.liveSession = Uploader.uploadFiles(localMap, "http://pic5.sample-host.example/news/upfile_circle_live.asp");
		} catch (Exception localException) {
			this.activity.liveSession = null;
			localException.printStackTrace();
		}
		if (activity.liveSession != null) {
			this.activity.replyHandler.sendEmptyMessage(0);
		} else {
			this.activity.replyHandler.sendEmptyMessage(404);
		}
	}
}
