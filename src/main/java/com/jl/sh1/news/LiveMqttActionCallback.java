/*
 * MQTT action listener bound to a LiveActivity whose success and failure callbacks both do
 * nothing, so the outcome of any action it is given is ignored.
 */
package com.jl.sh1.news;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class LiveMqttActionCallback implements IMqttActionListener {
    final LiveActivity activity;

    LiveMqttActionCallback(LiveActivity liveActivity) {
        activity = liveActivity;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {

    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

    }
}
