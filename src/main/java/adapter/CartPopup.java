/*
 * Builds the coupon popup for one cart item and stores its list, header and close views on the
 * CartAdapter reached through owner.owner, where the other popup listeners find them. initViews
 * puts the item's shop name in the header and binds the list to the adapter's popupItems, and
 * initEvents wires the refresh and close handlers. setupPopup adds a dismiss listener that undoes
 * the window dimming applied by CartPopupHandler.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.elrezo.ui.CouponAdapter;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView2;

import model.CartItem;

import popup.BasePopup;

/************************************************************************
**@description 购物车优惠券弹窗
************************************************************************/
class CartPopup extends BasePopup {
	final CartPopupHandler owner;
	private final CartItem cartItem;
	CartPopup(CartPopupHandler owner, Activity activity, int res,
			int width, int height, CartItem cartItem) {
		super(activity, res, width, height);
		this.owner = owner;
		this.cartItem = cartItem;
		// BasePopup's constructor calls initViews and initEvents before these fields are set
		initViews();
		initEvents();
	}
	@Override
	protected void initViews() {
		// On the base constructor's call, owner is still null, so this returns and the
		// constructor's own later call does the setup; initEvents uses the same guard.
		if (owner == null) {
			return;
		}
		View view = getContentView();
		owner.owner.listView = (AutoListView2) view
				.findViewById(R.id.data_list);
		owner.owner.headerTitle = (TextView) view.findViewById(R.id.sc_pop_sname);
		owner.owner.footerView = (TextView) view.findViewById(R.id.sc_pop_close);
		owner.owner.headerTitle.setText(cartItem.shopName);
		// A new CouponAdapter is built on each popup, sharing the adapter's popupItems list.
		owner.owner.popupAdapter = new CouponAdapter(activity, owner.owner.popupItems);
		owner.owner.listView.setAdapter(owner.owner.popupAdapter);
		owner.owner.listView.onRefreshComplete();
		owner.owner.listView.configure(0, -1, 0);
	}
	@Override
	protected void initEvents() {
		if (owner == null) {
			return;
		}
		// Refresh only ends the refresh state and does not reload any coupons.
		owner.owner.listView.setOnRefreshListener(new CartPopupRefreshListener(this));
		owner.owner.footerView.setOnClickListener(new CartPopupCloseListener(this));
	}

	@Override
	protected void setupPopup() {
		super.setupPopup();
		// The dismiss listener restores the window brightness that CartPopupHandler lowered.
		getPopupWindow().setOnDismissListener(new CartPopupDismissListener(this));
	}
}
