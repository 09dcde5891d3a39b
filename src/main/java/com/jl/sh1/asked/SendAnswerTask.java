package com.jl.sh1.asked;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.net.Uploader;
import model.ApiResult;
import prefs.EncryptedPreferences;

/**
 * 发送录好的语音回答：先上传录音文件，再把它的地址作为回答提交（与回答页的提交同一接口，tp 1 为指定人回答）；
 * 结果交给 handler：1 已提交，404 失败
 */
class SendAnswerTask implements Runnable {
	final AskDetailActivity activity;

	SendAnswerTask(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, File> files = new HashMap<String, File>();
		files.put("Filedata", new File(activity.audioPath));
		ApiResult upload = Uploader.postFormWithFiles("http://service.example/app/upfile.asp?", null, files);
		if (upload.getCode() != 0) {
			activity.handler.sendEmptyMessage(404);
			return;
		}
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("content", ""));
		activity.params.add(new BasicNameValuePair("upfile1", upload.resultText));
		activity.params.add(new BasicNameValuePair("ask_id", AskDetailActivity.askId + ""));
		activity.params.add(new BasicNameValuePair("us_id",
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
		activity.params.add(new BasicNameValuePair("tp", "1"));
		activity.answerResult = RemoteApi.requestStatus("http://ask.service.example/app/answer_add.asp?", activity.params);
		activity.handler.sendEmptyMessage(activity.answerResult != null ? 1 : 404);
	}
}
