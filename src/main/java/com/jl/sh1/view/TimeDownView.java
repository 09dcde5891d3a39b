/*
 * TextView that counts down. setTimes converts days, hours, minutes and seconds into a total in
 * seconds; run shows it, decrements it and posts itself again every second until it reaches zero.
 * show is package-visible so a subclass can change only the text format.
 */
package com.jl.sh1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时控件: setTimes 给出 {天, 时, 分, 秒}, run 后每秒减一, 显示 时:分:秒
 */
public class TimeDownView extends TextView implements Runnable {
	long seconds;
	private boolean running;

	public TimeDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTimes(int[] times) {
		// Long arithmetic from 24L onward avoids int overflow. {1, 2, 3, 4} gives
		// ((24+2)*60+3)*60+4 = 93784.
		seconds = ((times[0] * 24L + times[1]) * 60 + times[2]) * 60 + times[3];
		show();
	}

	public boolean isRunning() {
		return running;
	}

	@Override
	public void run() {
		// running turns false once seconds reaches 0; the text then shows the zero time and
		// nothing more is posted.
		running = seconds > 0;
		show();
		if (running) {
			seconds--;
			postDelayed(this, 1000);
		}
	}

	void show() {
		// Hours are not wrapped at 24, so days appear as extra hours; 93784 shows 26:03:04.
		setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
	}
}
