/*
 * MQTT action listener whose success and failure callbacks do nothing, for calls whose outcome is
 * ignored.
 */
package com.jl.sh1.news;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class EmptyMqttCallback implements IMqttActionListener {
    @Override
    public void onSuccess(IMqttToken asyncActionToken) {

    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

    }
}
