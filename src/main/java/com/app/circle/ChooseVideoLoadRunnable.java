/*
 * Loads the video list off the UI thread through videoSource.loadVideos and posts it to
 * activity.uiHandler, so ChooseVideoHandler performs the adapter update.
 */
package com.app.circle;

import android.os.Message;

import com.jl.sh1.circle.ui.video.VideoItem;

import java.util.ArrayList;

class ChooseVideoLoadRunnable implements Runnable{
	final TCVideoChooseActivity activity;
	ChooseVideoLoadRunnable(final TCVideoChooseActivity act){
		activity=act;
	}
	
	@Override
	public void run() {
		ArrayList<VideoItem> videos = activity.videoSource.loadVideos();
		Message msg = new Message();
		msg.obj = videos;
		activity.uiHandler.sendMessage(msg);
	}
}
