/*
 * Dismiss callback that resets the owning HelpPopup's activity background alpha to 1, undoing the
 * 0.3 dim applied on show.
 */
package app.data;

import android.widget.PopupWindow;

import app.api.ToastUtil;

class CenterDismissListener implements PopupWindow.OnDismissListener {
	final HelpPopup helpPopup;

	CenterDismissListener(HelpPopup helpPopup) {
		this.helpPopup = helpPopup;
	}

	@Override
	public void onDismiss() {
		helpPopup.popupWindow.dismiss();
		ToastUtil.setBackgroundAlpha(helpPopup.activity, 1f);
	}
}
