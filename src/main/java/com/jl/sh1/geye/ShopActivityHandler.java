/*
 * Applies ShopActivity's background results on the main thread. 0 redraws the shop, 404 shows a
 * network error, 1 updates the follow label, 3 shows the rest notice, 4 toasts a coupon reply and
 * 5 opens ChatActivity with the shop owner.
 */
package com.jl.sh1.geye;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import com.jl.sh1.im.ChatActivity;

class  ShopActivityHandler extends Handler {
	private  final ShopActivity shopActivity;
	ShopActivityHandler(ShopActivity myActivity){
		this.shopActivity=myActivity;
	}
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 0:
			shopActivity.progressLayout.setVisibility(View.GONE);
			shopActivity.updateShopView();
			break;
		// Both the loading layout and the progress dialog are hidden here, because a 404 can
		// follow the first load or a later action.
		case 404:
			shopActivity.progressLayout.setVisibility(View.GONE);
			shopActivity.hideProgress();
			ToastUtil.showToast(shopActivity.getApplicationContext(),"网络异常！");
			break;
		case 1:
			shopActivity.hideProgress();
			// The label changes only for a non-null reply with status 0; any other reply leaves
			// the label as it was.
			if (shopActivity.favoriteResult!=null) {
				if(shopActivity.favoriteResult.getStatus()==0)
					shopActivity.collectText.setText("已关注");
			}
			break;
		case 3:
			shopActivity.hideProgress();
			ToastUtil.showToast(shopActivity.getApplicationContext(),"商家客服休息中...");
			break;
		case 4:
			shopActivity.hideProgress();
			ToastUtil.showToast(shopActivity.getApplicationContext(),
					shopActivity.actionResult.getMessage());
			break;
		case 5:
			// Chat opens with the owner's user id and the shop name as the nickname, so shop must
			// already be loaded.
			Intent chatIntent =new Intent(shopActivity.getApplicationContext(),ChatActivity.class);
			chatIntent.putExtra("userId", shopActivity.shopUserId);
			chatIntent.putExtra("nickName", shopActivity.shop.name);
			shopActivity.startActivity(chatIntent);
			break;
		default:
			break;
		}
	};
}
