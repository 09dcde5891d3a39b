/*
 * Opens a QQ chat with the shop's QQ number through a mqqwpa link, or shows a toast when the shop
 * has none.
 */
package com.jl.sh1.geye;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.api.ToastUtil;

class PopupQqClickListener implements View.OnClickListener {
	private final ShopPopupWindow popup;
	PopupQqClickListener(ShopPopupWindow popup){
		this.popup=popup;
	}

	@Override
	public void onClick(View view) {
		if (popup.shopActivity.shop.qq.equals("")) {
			ToastUtil.showToast(popup.activity,"商家尚未开通QQ客服");
		} else {
			String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin="
					+ popup.shopActivity.shop.qq + "&version=1";
			try {
				popup.shopActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(qqUrl)));
			} catch (ActivityNotFoundException e) {
				ToastUtil.showToast(popup.activity,"未安装QQ");
			}
			popup.shopActivity.popup.getPopupWindow().dismiss();
		}
	}
}
