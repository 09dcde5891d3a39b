/*
 * Undoes the window dimming when the shop popup closes.
 */
package com.jl.sh1.geye;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ShopPopupDismissListener implements PopupWindow.OnDismissListener {
	private final ShopPopupWindow popup;
	ShopPopupDismissListener(ShopPopupWindow popup){
		this.popup=popup;
	}
	@Override
	public void onDismiss() {
		// Restore the window brightness dimmed while the popup was shown
		WindowManager.LayoutParams params = popup.shopActivity.getWindow().getAttributes();
		params.alpha = 1.0f;
		popup.shopActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// The changed alpha takes effect only when the attributes are set back on the window.
		popup.shopActivity.getWindow().setAttributes(params);
	}
}
