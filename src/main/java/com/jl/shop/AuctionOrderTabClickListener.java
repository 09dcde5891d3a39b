/*
 * Keeps a row of tab views in step with a ViewPager: the clicked child becomes the only selected
 * tab, and its index picks the page.
 */
package com.jl.shop;

import android.view.View;

class AuctionOrderTabClickListener implements View.OnClickListener {
	
	final AuctionOrderActivity activity;
	
	AuctionOrderTabClickListener(AuctionOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Index i is both the child position and the page number, so the tabs must be laid out in
		// the same order as the pages.
		for (int i = 0; i < activity.radioContent.getChildCount(); i++) {
			View tv = activity.radioContent.getChildAt(i);
			if (tv != v) {
				tv.setSelected(false);
			}
			else {
				tv.setSelected(true);
				activity.viewPager.setCurrentItem(i);
			}
		}
	}
	
}
