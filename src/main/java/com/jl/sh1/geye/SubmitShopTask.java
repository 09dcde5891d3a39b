/*
 * Uploads one picture chosen by picNumber on a background thread and stores the returned URL in
 * the matching activity field. It then signals uploadHandler with picNumber so the chain goes on;
 * a null or empty answer sends 404 instead.
 */
package com.jl.sh1.geye;

import app.net.Uploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Uploads the shop's picture number picNumber (1 to 3); the upload handler then goes on to the next. */
class SubmitShopTask implements Runnable {
	final Local_NewShopActivity activity;
	private final int picNumber;

	SubmitShopTask(Local_NewShopActivity activity, int picNumber) {
		this.activity = activity;
		this.picNumber = picNumber;
	}

	@Override
	public void run() {
		// Any picNumber other than 1 or 2 takes picPath3.
		String path = picNumber == 1 ? activity.picPath1 : picNumber == 2 ? activity.picPath2 : activity.picPath3;
		Map<String, File> files = new HashMap<String, File>();
		files.put("Filedata", new File(path));
		String url = Uploader.postForResult("http://pic1.newsportal.example/Application/jlUploadba_app.asp?", null,
				files);
		if (url == null || url.equals("")) {
			activity.uploadHandler.sendEmptyMessage(404);
			return;
		}
		if (picNumber == 1) {
			activity.uploadPicUrl = url;
		} else if (picNumber == 2) {
			activity.remotePicUrl2 = url;
		} else {
			activity.remotePicUrl3 = url;
		}
		// The message number equals picNumber: the upload handler treats 1 and 2 as "go to the
		// next picture" and 3 as "send the shop".
		activity.uploadHandler.sendEmptyMessage(picNumber);
	}
}
