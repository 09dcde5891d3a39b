package com.jl.sh1.geye;

import app.net.Uploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Uploads the shop's picture number f (1 to 3); the upload handler then goes on to the next. */
class SubmitShopTask implements Runnable {
	final Local_NewShopActivity activity;
	private final int f;

	SubmitShopTask(Local_NewShopActivity activity, int f) {
		this.activity = activity;
		this.f = f;
	}

	@Override
	public void run() {
		String path = f == 1 ? activity.picPath1 : f == 2 ? activity.picPath2 : activity.picPath3;
		Map<String, File> files = new HashMap<String, File>();
		files.put("Filedata", new File(path));
		String url = Uploader.postForResult("http://pic1.newsportal.example/Application/jlUploadba_app.asp?", null,
				files);
		if (url == null || url.equals("")) {
			activity.uploadHandler.sendEmptyMessage(404);
			return;
		}
		if (f == 1) {
			activity.uploadPicUrl = url;
		} else if (f == 2) {
			activity.remotePicUrl2 = url;
		} else {
			activity.remotePicUrl3 = url;
		}
		activity.uploadHandler.sendEmptyMessage(f);
	}
}
