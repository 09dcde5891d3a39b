/*
 * Receives live-chat messages from the MQTT client and puts each at the top of LiveActivity's
 * comment list. Each payload is a JSON object whose nick and content are URL-decoded as UTF-8,
 * while ava and time are used as they arrive. When the activity's barrage is enabled, the content
 * is also added to the barrage in white.
 */
package com.jl.sh1.news;

import com.jl.shop.R;
import com.jl.sh1.news.view.BarrageItem;

import java.net.URLDecoder;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

import entity.ChatMessage;

class LiveChatMessageCallback implements MqttCallback {
    final LiveActivity activity;

    LiveChatMessageCallback(LiveActivity liveActivity) {
        activity = liveActivity;
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // A payload that isn't valid JSON, or lacks any of the four keys, throws out of
        // messageArrived before any list is changed.
        JSONObject jsonObject = new JSONObject(message.toString());
        String nick = URLDecoder
                .decode(jsonObject.getString("nick"), "UTF-8");
        String avatar = jsonObject.getString("ava");
        String time = jsonObject.getString("time");
        String content = URLDecoder.decode(
                jsonObject.getString("content"), "UTF-8");

        if (activity.barrageEnabled) {
            activity.barrage.add(new BarrageItem(content, R.color.white, true));
        }
        ChatMessage chatMessage = new ChatMessage(nick, avatar, time, content);
        activity.comments.add(0, chatMessage);
        activity.commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void connectionLost(Throwable cause) {

    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }
}
