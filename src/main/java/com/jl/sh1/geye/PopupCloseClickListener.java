/*
 * Closes the shop popup when its close view is tapped.
 */
package com.jl.sh1.geye;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {
	private  final ShopPopupWindow popup;
	PopupCloseClickListener(ShopPopupWindow popup){
		this.popup=popup;
	}
	@Override
	public void onClick(View view) {
		popup.shopActivity.popup.getPopupWindow().dismiss();
	}
}
