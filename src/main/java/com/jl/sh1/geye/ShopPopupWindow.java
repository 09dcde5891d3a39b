/*
 * Popup for a ShopActivity offering close, chat, phone and QQ actions. It finds its views in the
 * popup layout and stores them on the activity, then wires each view to a listener. Each listener
 * reaches the activity through this popup's shopActivity field.
 */
package com.jl.sh1.geye;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jl.shop.R;
import popup.BasePopup;

class ShopPopupWindow extends BasePopup {
	ShopActivity shopActivity;
	ShopPopupWindow(ShopActivity shopActivity,Activity activity, int width,
                    int height, int layoutId) {
			super(activity,width,height,layoutId);
			this.shopActivity=shopActivity;
		}
	@Override
	protected void initViews() {
		// The inherited activity is cast to ShopActivity, so the popup must be built with a
		// ShopActivity as its activity argument or a ClassCastException is thrown.
		shopActivity=(ShopActivity) activity;
		View contentView=getContentView();
		
		shopActivity.shopNameText = (TextView) contentView
				.findViewById(R.id.sc_pop_sname);
		shopActivity.closeText = (TextView) contentView
				.findViewById(R.id.sc_pop_close);
		shopActivity.phoneServiceText = (TextView) contentView
				.findViewById(R.id.gyd_dhserver);
		shopActivity.chatServiceText = (TextView) contentView
				.findViewById(R.id.gyd_sjserver);
		shopActivity.qqServiceText = (TextView) contentView
				.findViewById(R.id.gyd_qqserver);
		// The shop name is read from shop here, so shop must be loaded before the popup is built.
		shopActivity.shopNameText.setText(shopActivity.shop.name);
	}
	@Override
	protected void initEvents() {
		shopActivity.closeText.setOnClickListener(new PopupCloseClickListener(this));
		shopActivity.chatServiceText.setOnClickListener(new PopupChatClickListener(this));
		shopActivity.phoneServiceText.setOnClickListener(new PopupDialClickListener(this));
		shopActivity.qqServiceText.setOnClickListener(new PopupQqClickListener(this));		
	}
	@Override
	protected void setupPopup() {
		super.setupPopup();
		// The dismiss listener is added after the base setup so that closing the popup always
		// restores the window's full brightness.
		getPopupWindow().setOnDismissListener(new ShopPopupDismissListener(this));
	}
}
