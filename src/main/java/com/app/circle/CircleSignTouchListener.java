package com.app.circle;

import android.view.MotionEvent;
import android.view.View;

/**
 * 圆圈签到模块 页面滑动事件
 * 
 */
class CircleSignTouchListener implements View.OnTouchListener {
	final CircleSignActivity activity;

	CircleSignTouchListener(CircleSignActivity paramCircleSignActivity) {
		this.activity = paramCircleSignActivity;
	}

	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		return this.activity.gestureDetector.onTouchEvent(paramMotionEvent);
	}
}
