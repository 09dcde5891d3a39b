/*
 * Sets or clears the translucent status bar flag on one activity's window; while it is set,
 * content can draw under the status bar.
 */
package com.jl.sh1.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 状态栏：沉浸（透明）状态栏
 */
public class StatusBarHelper {
	private final Activity activity;

	public StatusBarHelper(Activity activity) {
		this.activity = activity;
	}

	public void setTranslucent(boolean translucent) {
		if (translucent) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

}
