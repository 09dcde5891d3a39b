/*
 * Scrolls the form to four username-input heights, for example 240 px when the input is 60 px
 * tall.
 */
package com.jl.shop;

/**
 * 自动滚动到表单第四行
 * 
 */
class RegScrollTo4Runnable implements Runnable {

	final RegActivity activity;

	RegScrollTo4Runnable(RegActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0,
				activity.usernameInput.getHeight() * 4);
	}
}
