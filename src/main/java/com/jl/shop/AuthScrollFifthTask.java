/*
 * Scrolls scrollView to eight times the real-name field's height when the view's vertical scale,
 * cast to int, minus that distance is negative. For example, scale 1.0 and a 50-pixel field give 1
 * − 400 < 0, so it scrolls to 400.
 */
package com.jl.shop;

class AuthScrollFifthTask implements Runnable  {
	final AuthActivityOne activity;
	AuthScrollFifthTask(AuthActivityOne activity) {
		this.activity = activity;
	}
	
	/**
	 * <P>
	 * 方法名称: run
	 * </P>.
	 */
	@Override
	public void run() {
		if ((int) activity.scrollView.getScaleY()
				- (activity.realNameEdit.getHeight() * 8) < 0) {
			activity.scrollView.scrollTo(0,
					activity.realNameEdit.getHeight() * 8);
		}
	}
}
