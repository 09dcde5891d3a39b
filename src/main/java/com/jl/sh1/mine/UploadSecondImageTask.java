/*
 * Uploads only the back photo and stores its path in uploadPath2. It sends 1 to start submission,
 * or 405 when the result is null or the post throws.
 */
package com.jl.sh1.mine;

import app.net.Uploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传反面照片
 *
 */
class UploadSecondImageTask implements Runnable {
	
	final Ctf_PersonDoneActivity activity;
	
	UploadSecondImageTask(Ctf_PersonDoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Map<String, File> fileMaps = new HashMap<String, File>();
			// Uses the same Filedata field and endpoint as the other photo uploads; only the file
			// and the target field differ.
			fileMaps.put("Filedata", activity.backFile);
			activity.uploadPath2 = Uploader.postForResult("http://pic1.newsportal.example/Application/jlUploadba_app.asp?", 
					null, fileMaps);
			if(activity.uploadPath2 != null) {
				activity.handler.sendEmptyMessage(1);
			} else {
				// 反面照片上传失败
				activity.handler.sendEmptyMessage(405);
			}
		} catch(Exception e) {
			activity.handler.sendEmptyMessage(405);
			e.printStackTrace();
		}
	}
}
