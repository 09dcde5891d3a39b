/*
 * Runs whenever the share popup closes, including on outside touches, and puts the activity window
 * back to full opacity.
 */
package app.data;

import android.widget.PopupWindow;

import app.api.ToastUtil;

/**
 * 弹出框消失的回调接口
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SharePopup owner;
     PopupDismissListener(SharePopup owner)
    {
    	this.owner = owner;
    }
	@Override
	public void onDismiss() {
		this.owner.popupWindow.dismiss();
		ToastUtil.setBackgroundAlpha(owner.activity, 1.0f);
	}
}
