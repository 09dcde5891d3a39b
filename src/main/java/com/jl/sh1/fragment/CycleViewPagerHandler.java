/*
 * Drives the pager's automatic page changes on the main thread. A switchWhat message moves to the
 * next page unless the user is touching it, records the time and reposts autoSwitchRunnable after
 * interval. A checkWhat message only reposts it. Neither does anything while items is empty.
 */
package com.jl.sh1.fragment;

import android.content.Context;
import android.os.Message;

import com.jl.sh1.util.ContextHandler;

class CycleViewPagerHandler extends ContextHandler {
  final CycleViewPager pager;
	 
	CycleViewPagerHandler(CycleViewPager cycleViewPager, Context context) {
		super(context);
		pager=cycleViewPager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);				
		if (msg.what == pager.switchWhat && pager.items.size() != 0) {
			if (!pager.touching) {								
				int lastItem = pager.items.size() + 1;	
				// Wraps around by the item count: with 3 items and currentIndex 2, the next item
				// is 0.
				int currentItem = (pager.currentIndex + 1) % pager.items.size();
				pager.viewPager.setCurrentItem(currentItem, true);
				if (currentItem == lastItem) {
					pager.viewPager.setCurrentItem(1, false);
				}
			} 				
			pager.lastSwitchTime = System.currentTimeMillis();
			// Removing the runnable first keeps only one pending, so repeated messages do not
			// stack timers.
			pager.handler.removeCallbacks(pager.autoSwitchRunnable);
			pager.handler.postDelayed(pager.autoSwitchRunnable, pager.interval);
		} else if (msg.what == pager.checkWhat && pager.items.size() != 0) {				
			pager.handler.removeCallbacks(pager.autoSwitchRunnable);
			pager.handler.postDelayed(pager.autoSwitchRunnable, pager.interval);			
		}
	}

}
