/*
 * When an MQTT action succeeds, subscribes the shared static mqttClient to the activity's topic.
 * It passes unusedCount as the QoS, a fixed user-context string and the activity's actionListener.
 * Failure does nothing.
 */
package com.jl.sh1.news;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;

class LiveMqttPublishCallback implements IMqttActionListener {
    final LiveActivity activity;

    LiveMqttPublishCallback(LiveActivity liveActivity) {
        activity = liveActivity;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        try {
            LiveActivity.mqttClient.subscribe(activity.topic, activity.unusedCount, "测试内容",
                    activity.actionListener);
        } catch (MqttException e) {
            // A failed subscribe is only printed and is not retried.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

    }
}
