/*
 * Tab-click handler for JGDDActivity, using the same logic as HeadClickListener.
 */
package com.jl.shop;

import android.view.View;

/**
 * 交鸽订单页：点击标签时选中它并翻到对应的列表页
 */
class JGDDTabClickListener implements View.OnClickListener {
	private final JGDDActivity activity;

	JGDDTabClickListener(JGDDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked tab's child index is used as the page index, so tab order must match page
		// order; every other tab is deselected.
		for (int i = 0; i < activity.radioGroupContent.getChildCount(); i++) {
			View tab = activity.radioGroupContent.getChildAt(i);
			if (tab != v) {
				tab.setSelected(false);
			} else {
				tab.setSelected(true);
				activity.viewPager.setCurrentItem(i);
			}
		}
	}
}
