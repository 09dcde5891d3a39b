/*
 * Forwards every touch on the attached view to the sign activity's gesture detector and reports
 * the event as consumed exactly when the detector handles it.
 */
package com.app.circle;

import android.view.MotionEvent;
import android.view.View;

/**
 * 圆圈签到模块 页面滑动事件
 * 
 */
class CircleSignTouchListener implements View.OnTouchListener {
	final CircleSignActivity activity;

	CircleSignTouchListener(CircleSignActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return this.activity.gestureDetector.onTouchEvent(event);
	}
}
