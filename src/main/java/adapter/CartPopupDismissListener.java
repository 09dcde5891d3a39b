/*
 * Undoes the dimming set in CartPopupHandler.showPopup: it sets the window alpha back to 1, clears
 * FLAG_DIM_BEHIND and reapplies the attributes, and this runs on any dismissal of the popup.
 */
package adapter;

import android.view.WindowManager;
import android.widget.PopupWindow;

class CartPopupDismissListener implements PopupWindow.OnDismissListener {
	final CartPopup popup;
	CartPopupDismissListener(CartPopup popup){
		this.popup = popup;
	}
	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = popup.activity.getWindow().getAttributes();
		params.alpha = 1f;
		popup.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popup.activity.getWindow().setAttributes(params);
	}
}
