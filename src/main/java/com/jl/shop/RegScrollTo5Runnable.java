/*
 * Scrolls the form to five username-input heights, for example 300 px when the input is 60 px
 * tall.
 */
package com.jl.shop;

/**
 * 自动滚动到表单第五行
 * 
 */
class RegScrollTo5Runnable implements Runnable {

	final RegActivity activity;

	RegScrollTo5Runnable(RegActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0,
				activity.usernameInput.getHeight() * 5);
	}
}
