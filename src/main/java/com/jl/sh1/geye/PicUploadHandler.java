package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/**
 * Picture f is up (message f): the next one uploads, unless it is already on the server (an edited
 * shop's "http" picture); after the third the shop itself is sent. 404: an upload failed.
 */
class PicUploadHandler extends Handler {
	final Local_NewShopActivity activity;

	PicUploadHandler(Local_NewShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.picPath2.startsWith("http")) {
				activity.remotePicUrl2 = activity.picPath2;
				sendEmptyMessage(2);
			} else {
				activity.uploadShop(2);
			}
			break;
		case 2:
			if (activity.picPath3.startsWith("http")) {
				activity.remotePicUrl3 = activity.picPath3;
				sendEmptyMessage(3);
			} else {
				activity.uploadShop(3);
			}
			break;
		case 3:
			new Thread(activity.submitRunnable).start();
			break;
		default:
			activity.dismissProgress();
			ToastUtil.showToast(activity, "图片上传失败，请重试！");
			break;
		}
	}
}
