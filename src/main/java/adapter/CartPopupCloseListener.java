/*
 * Closes the coupon popup when the close label is clicked, dismissing whichever popup the
 * CartAdapter currently references.
 */
package adapter;

import android.view.View;

class CartPopupCloseListener implements View.OnClickListener{
	final CartPopup popup;
	CartPopupCloseListener(CartPopup popup){
		this.popup = popup;
	}
	@Override
	public void onClick(View v) {
		popup.owner.owner.popup.getPopupWindow().dismiss();
	}
}
