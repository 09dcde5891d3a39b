/*
 * Publishes the reply from a worker thread. The body joins the quoted content from the intent, the
 * trimmed typed text, and the upload result with its line breaks removed. A "1" from publishPost
 * sends 1 to the handler; any other answer sends 2 with a failure message.
 */
package com.jl.shop;

import android.os.Bundle;

import app.api.ShopApi;
import app.api.ToastUtil;

/** 发表回帖: 引用内容加输入的内容和上传的图片; handler 得 1 成功, 2 失败. */
class EmojiLoadTask implements Runnable {
	final FabiaoActivity activity;

	EmojiLoadTask(FabiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Bundle b = activity.getIntent().getExtras();
		String text = activity.contentEdit.getText().toString().trim();
		String content = b.getString("content", "") + text + (activity.resultText == null ? "" : activity.resultText.replace("\n", ""));
		// The length argument is the typed text's byte count in the platform default charset, not
		// its character count.
		if ("1".equals(ShopApi.publishPost(1, "", b.get("bid") + "", b.getString("posterId"), content,
				text.getBytes().length + "", ToastUtil.getDeviceInfo(), "0", Integer.parseInt(activity.newsId), 2))) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(2, "发表失败"));
		}
	}
}
