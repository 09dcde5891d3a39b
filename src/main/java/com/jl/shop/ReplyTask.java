/*
 * Sends a live chat line over the shared static MQTT client from a worker thread and reports 1 or
 * 404 to the activity's handler.
 */
package com.jl.shop;

import com.jl.sh1.news.LiveActivity;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

import prefs.EncryptedPreferences;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 直播互动: 把输入的内容发到直播的聊天主题(zb+直播ID), 格式同 LiveChatMessageCallback 所解析的;
 * 发出后 handler 得 1, 失败得 404.
 */
class ReplyTask implements Runnable {
	final FabiaoActivity activity;
	private final String content;

	ReplyTask(FabiaoActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject();
			// nick and content are URL-encoded as UTF-8, so non-ASCII text travels as percent
			// codes; ava is left empty.
			json.put("nick", URLEncoder.encode(new EncryptedPreferences(activity.getApplicationContext()).getString("USERNAME", ""), "UTF-8"));
			json.put("ava", "");
			// The timestamp uses the device's local time, formatted to the minute.
			json.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			json.put("content", URLEncoder.encode(content, "UTF-8"));
			LiveActivity.mqttClient.publish("zb" + activity.newsId, new MqttMessage(json.toString().getBytes("UTF-8")));
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(404);
		}
	}
}
