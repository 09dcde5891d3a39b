/*
 * Uploads only the front photo and, on success, sends 1 so the handler goes on to submission
 * without starting a back upload.
 */
package com.jl.sh1.mine;

import app.net.Uploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传正面照片
 *
 */
class UploadFrontImageRetryTask implements Runnable {
	
	final Ctf_PersonDoneActivity activity;
	
	UploadFrontImageRetryTask(Ctf_PersonDoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, File> fileMaps = new HashMap<String, File>();
		fileMaps.put("Filedata", activity.frontFile);
		try {
			activity.uploadPath1 = Uploader.postForResult("http://pic1.newsportal.example/Application/jlUploadba_app.asp?", 
					null, fileMaps);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The check runs after the try, so after an exception the same test on uploadPath1 decides
		// between 1 and 404.
		if(activity.uploadPath1 != null) {
			// 正面照片上传成功
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
