/*
 * When a popup on the list screen closes, restores the window's full opacity and removes the
 * dim-behind flag, so the screen is no longer darkened.
 */
package com.jl.sh1.geye;

import android.view.WindowManager;
import android.widget.PopupWindow;

import app.api.ToastUtil;

/** A closed popup takes the dimming off the list screen. */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final GeyeClassifyListActivity activity;

	PopupDismissListener(GeyeClassifyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		ToastUtil.setBackgroundAlpha(activity, 1f);
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
}
