/*
 * Holds a LiveActivity but ignores both outcomes: onSuccess and onFailure are empty, so a failed
 * MQTT action goes unreported.
 */
package com.jl.sh1.news;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class LiveMqttCallback implements IMqttActionListener {
    final LiveActivity activity;

    LiveMqttCallback(LiveActivity liveActivity) {
        activity = liveActivity;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {

    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

    }
}
