/*
 * Subclass of TimeDownView that only passes its constructor arguments on and keeps the parent's
 * countdown and text.
 */
package com.jl.sh1.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 倒计时控件(同 TimeDownView)
 */
public class TimeDownView3 extends TimeDownView {

	public TimeDownView3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
