/*
 * When the comment input popup closes, hides the keyboard for the activity's comment field and
 * undoes the dimming by restoring full alpha and clearing the dim-behind flag.
 */
package com.app.circle;

import android.view.WindowManager;
import android.widget.PopupWindow;

import app.api.UiUtils;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
	final CommentInputPopup host;

	PopupDismissListener2(CommentInputPopup host) {
		this.host = host;
	}

	@Override
	public void onDismiss() {
		// hide Keyboard
		UiUtils.hideKeyboard(host.context, host.activity.commentInput);

		// restore window
		WindowManager.LayoutParams attr = host.activity.getWindow()
				.getAttributes();
		attr.alpha = 1.0f;
		host.activity.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// The changed attributes must be set back on the window for the alpha reset to take
		// effect.
		host.activity.getWindow().setAttributes(attr);
	}

}
