package com.jl.sh1.paige;

import android.os.Bundle;
import android.os.Message;

import cn.nodemedia.LivePlayer;

/**
 * Hands each player event to messageHandler on the main thread: what is the event code, the "msg"
 * data string its text.
 */
class LivePlayerDelegate implements LivePlayer.LivePlayerDelegate {
	final LiveDetailActivity activity;

	LivePlayerDelegate(LiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEventCallback(int event, String msg) {
		Message message = activity.messageHandler.obtainMessage(event);
		Bundle data = new Bundle();
		data.putString("msg", msg);
		message.setData(data);
		activity.messageHandler.sendMessage(message);
	}
}
