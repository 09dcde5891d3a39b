/*
 * Countdown that shows only the remaining seconds plus a skip label, instead of TimeDownView's
 * hours:minutes:seconds text.
 */
package com.jl.sh1.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 启动广告页的倒计时：显示剩余秒数
 */
public class LoadTimeDownView extends TimeDownView {

	public LoadTimeDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	void show() {
		setText(seconds + "s 跳过");
	}
}
