/*
 * Scrolls scrollView to eight times the real-name field's height when the int vertical scale minus
 * that distance is negative. For example, scale 1.0 and a 60-pixel field give 1 − 480 < 0, so it
 * scrolls to 480.
 */
package com.jl.shop;

class AuthScrollSecondTask implements Runnable {
	final AuthActivityOne mActivity;
	AuthScrollSecondTask(AuthActivityOne activity) {
		this.mActivity = activity;
	}
	/**
	 * <P>
	 * 方法名称: run
	 * </P>.
	 */
	@Override
	public void run() {
		if ((int) mActivity.scrollView.getScaleY()
				- (mActivity.realNameEdit.getHeight() * 8) < 0) {
			mActivity.scrollView.scrollTo(0,
				mActivity.realNameEdit.getHeight() * 8);
		}
	}
}
