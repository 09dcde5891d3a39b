/*
 * Closes the share popup when its cancel item is tapped and puts the activity window back to full
 * opacity, undoing the dimming that SharePopup.show applies.
 */
package app.data;

import android.view.View;

import app.api.ToastUtil;

/**
 * 取消事件点击监听
 */
class CancelClickListener implements View.OnClickListener {
	final SharePopup owner;
	
	CancelClickListener(SharePopup owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		this.owner.popupWindow.dismiss();
		ToastUtil.setBackgroundAlpha(this.owner.activity, 1.0f);
	}
}
