/*
 * Forwards a click on a banner page to the pager's clickListener, passing the banner at
 * currentIndex, that index and the clicked view.
 */
package com.jl.sh1.fragment;

import android.view.View;

class CycleItemClickListener implements View.OnClickListener {
        final CycleViewPager.CycleAdapter outer;
		CycleItemClickListener(CycleViewPager.CycleAdapter adapter) {
			 outer=adapter;
		}

		@Override
		public void onClick(View v) {
			outer.pager.clickListener.onImageClick(outer.pager.banners.get(outer.pager.currentIndex), outer.pager.currentIndex, v);
		}	
	}
