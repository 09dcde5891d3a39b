/*
 * Click handler that dismisses the owning HelpPopup's window and resets its activity's background
 * alpha to 1.
 */
package app.data;

import android.view.View;

import app.api.ToastUtil;

class BottomClickListener implements View.OnClickListener {
	final HelpPopup helpPopup;

	BottomClickListener(HelpPopup helpPopup) {
		this.helpPopup = helpPopup;
	}

	@Override
	public void onClick(View v) {
		helpPopup.popupWindow.dismiss();
		ToastUtil.setBackgroundAlpha(helpPopup.activity, 1f);
	}
}
