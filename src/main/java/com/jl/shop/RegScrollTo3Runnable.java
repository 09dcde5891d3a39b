/*
 * Scrolls the form to three username-input heights, for example 180 px when the input is 60 px
 * tall.
 */
package com.jl.shop;

/**
 * 自动滚动到表单第三行
 * 
 */
class RegScrollTo3Runnable implements Runnable {

	final RegActivity activity;

	RegScrollTo3Runnable(RegActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0,
				activity.usernameInput.getHeight() * 3);
	}
}
