/*
 * Sends feedback with one picture as a multipart form from a worker thread. The activity's
 * name/value pairs become form fields in their original order, and imagePath is attached as
 * "file1". The response is stored in submitResult, then message 0 goes to the handler.
 */
package com.jl.shop;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.NameValuePair;

import app.net.Uploader;

/**
 * 提交带图片的反馈
 */
class FeedbackImageSubmitTask implements Runnable {

	final FeedBackActivity activity;

	FeedbackImageSubmitTask(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (NameValuePair pair : activity.feedbackParams()) {
			params.put(pair.getName(), pair.getValue());
		}
		Map<String, File> files = new LinkedHashMap<String, File>();
		files.put("file1", new File(activity.imagePath));
		activity.submitResult = Uploader.postFormWithFiles(activity.feedbackUrl(), params, files);
		activity.handler.sendEmptyMessage(0);
	}
}
