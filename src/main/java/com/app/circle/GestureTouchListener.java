package com.app.circle;

import android.view.MotionEvent;
import android.view.View;

/** Hands the video view's touches to the screen's gesture detector (tap pauses, double tap likes). */
class GestureTouchListener implements View.OnTouchListener {
	final VideoOpenActivity2 activity;

	GestureTouchListener(VideoOpenActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}
}
