/*
 * First step of uploading both identity photos: posts frontFile and stores the path in
 * uploadPath1. On success it chains UploadBackImageTask on a new thread; a null result or an
 * exception sends 404.
 */
package com.jl.sh1.mine;

import app.net.Uploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传身份证正面照片
 */
class UploadFrontImageTask implements Runnable {

	final Ctf_PersonDoneActivity activity;
	
	UploadFrontImageTask(Ctf_PersonDoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			Map<String, File> fileMaps = new HashMap<String, File>();
			fileMaps.put("Filedata", activity.frontFile);
			activity.uploadPath1 = Uploader.postForResult("http://pic1.newsportal.example/Application/jlUploadba_app.asp?", 
					null, fileMaps);
			// Only the back task sends message 1, so in this chain submission waits until both
			// photos are uploaded.
			if(activity.uploadPath1 != null) {
				// 上传成功，继续上传反面
				new Thread(new UploadBackImageTask(UploadFrontImageTask.this)).start();
			} else {
				activity.handler.sendEmptyMessage(404);
			}
		} catch(Exception e) {
			activity.handler.sendEmptyMessage(404);
			e.printStackTrace();
		}
	}
}
