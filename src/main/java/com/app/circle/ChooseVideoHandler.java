/*
 * Delivers a loaded video list to the chooser's adapter on this Handler's thread; every message is
 * taken to carry the ArrayList of VideoItem that ChooseVideoLoadRunnable puts in msg.obj.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;

import com.jl.sh1.circle.ui.video.VideoItem;

import java.util.ArrayList;

class ChooseVideoHandler extends Handler{
	final TCVideoChooseActivity activity;
	ChooseVideoHandler(final TCVideoChooseActivity act){
		activity=act;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		ArrayList<VideoItem> videos = (ArrayList<VideoItem>) msg.obj;
		activity.videoAdapter.setVideos(videos);
	}
}
