/*
 * Handles pull-to-refresh in the coupon list by ending the refresh right away, without loading
 * data.
 */
package adapter;

import com.zxw.zxw_xinge.view.AutoListView;

class CartPopupRefreshListener implements AutoListView.OnRefreshListener{
	final CartPopup popup;
	CartPopupRefreshListener(CartPopup popup){
		this.popup = popup;
	}
	@Override
	public void onRefresh() {
		popup.owner.owner.listView.onRefreshComplete();
	}
}
