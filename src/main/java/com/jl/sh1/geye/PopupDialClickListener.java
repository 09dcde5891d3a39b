/*
 * Opens the phone dialer with the shop's number, or shows a toast when the shop has no number.
 */
package com.jl.sh1.geye;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.api.ToastUtil;

class PopupDialClickListener implements View.OnClickListener {
	private  final ShopPopupWindow popup;
	PopupDialClickListener(ShopPopupWindow popup){
		this.popup=popup;
	}
	@Override
	public void onClick(View view) {
		if (popup.shopActivity.shop.tel.equals("")) {
			ToastUtil.showToast(popup.activity,"商家尚未开通电话客服");
		} else {
			Intent dialIntent = new Intent("android.intent.action.DIAL");
			dialIntent.setData(Uri
					.parse("tel:" + popup.shopActivity.shop.tel));
			// A SecurityException from startActivity is caught, so the popup is still dismissed
			// after a failed start.
			try {
				popup.shopActivity.startActivity(dialIntent);
			} catch (SecurityException e) {

			}
			popup.shopActivity.popup.getPopupWindow().dismiss();
		}
	}
}
