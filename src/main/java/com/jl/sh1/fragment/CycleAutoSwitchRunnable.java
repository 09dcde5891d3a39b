/*
 * Posted on a timer by the pager's handler. While the activity is alive and autoSwitching is on,
 * it sends switchWhat once the interval, less 500 ms slack, has passed since lastSwitchTime.
 * Otherwise it sends checkWhat to wait another round.
 */
package com.jl.sh1.fragment;

class CycleAutoSwitchRunnable implements Runnable {
final CycleViewPager pager;
CycleAutoSwitchRunnable(CycleViewPager cycleViewPager ) {
	super();
	pager=cycleViewPager;
	
}

	@Override
	public void run() {
		if (null != pager.getActivity() && !pager.getActivity().isFinishing() && pager.autoSwitching) {
			if (System.currentTimeMillis() - pager.lastSwitchTime > pager.interval - 500) {
				pager.handler.sendEmptyMessage(pager.switchWhat);
			} else {
				pager.handler.sendEmptyMessage(pager.checkWhat);				
			}
		}
	}

}
