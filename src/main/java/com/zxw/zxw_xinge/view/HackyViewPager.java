/*
 * A ViewPager that catches an IllegalArgumentException thrown while deciding whether to intercept
 * a touch.
 */
package com.zxw.zxw_xinge.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 与缩放图片同用的 ViewPager: 多指缩放时忽略 ViewPager 的越界异常
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Answering false leaves the event with the child view instead of letting the
			// exception end the touch handling.
			return false;
		}
	}
}
