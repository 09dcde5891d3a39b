/*
 * Opens the coupon popup for one cart item when it receives message 0. The popup is anchored at
 * the bottom of the adapter's cart total view, takes 60% of the screen height, and the activity
 * window is dimmed until CartPopupDismissListener restores it.
 */
package adapter;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;

import app.api.ToastUtil;

import model.CartItem;

import com.jl.shop.R;

/************************************************************************
**@description 购物车优惠券弹窗处理
************************************************************************/
class CartPopupHandler extends Handler {
	final CartAdapter owner;
	private final CartItem cartItem;
	
	CartPopupHandler(CartAdapter owner, CartItem cartItem) {
		this.owner = owner;
		this.cartItem = cartItem;
	}
	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		switch(what){
		// Only what 0 is handled; other message codes do nothing.
		case 0:
			showPopup();
			break;
		}
	}
	private void showPopup() {
		// Height example: a 1920-pixel screen gives (int) (1920 * 0.6) = 1152.
		owner.popup = new CartPopup(this, owner.activity, R.layout.shopcart_popup,
				-1, (int) (ToastUtil.getScreenHeight(owner.activity) * 0.6), cartItem);
		owner.popup.getPopupWindow().setAnimationStyle(R.style.animTranslate);
		owner.popup.showAtLocation(owner.cartTotalView, Gravity.BOTTOM, 0, 0);
		// Alpha 0.3 together with FLAG_DIM_BEHIND darkens the activity behind the popup.
		WindowManager.LayoutParams params = owner.activity.getWindow().getAttributes();
		params.alpha = 0.3f;
		owner.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		owner.activity.getWindow().setAttributes(params);
	}
}
