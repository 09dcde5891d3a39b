package adapter;

import com.zxw.zxw_xinge.view.AutoListView2;

class CartPopupRefreshListener implements AutoListView2.OnLoadListener{
	final CartPopup popup;
	CartPopupRefreshListener(CartPopup popup){
		this.popup = popup;
	}
	@Override
	public void onLoad() {
		// Ends the loading state only. No coupons are fetched here.
		popup.owner.owner.listView.onRefreshComplete();
	}
}
