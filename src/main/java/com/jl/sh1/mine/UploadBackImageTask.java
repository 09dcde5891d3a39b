/*
 * Second step of the identity photo upload: posts backFile under the field Filedata and stores the
 * returned path in uploadPath2. It then sends 1 to start submission, or 405 on a null result or an
 * exception.
 */
package com.jl.sh1.mine;

import app.net.Uploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传身份证反面照片
 */
class UploadBackImageTask implements Runnable {

	/**
	 * The front task is held only to reach its activity.
	 */
	final UploadFrontImageTask task;
	
	UploadBackImageTask(UploadFrontImageTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		try {
			Map<String, File> fileMaps = new HashMap<String, File>();
			fileMaps.put("Filedata", task.activity.backFile);
			task.activity.uploadPath2 = Uploader.postForResult("http://pic1.newsportal.example/Application/jlUploadba_app.asp?", 
					null, fileMaps);
			if(task.activity.uploadPath2 != null) {
				task.activity.handler.sendEmptyMessage(1);
			} else {
				task.activity.handler.sendEmptyMessage(405);
			}
		} catch(Exception e) {
			task.activity.handler.sendEmptyMessage(405);
			e.printStackTrace();
		}
	}
}
