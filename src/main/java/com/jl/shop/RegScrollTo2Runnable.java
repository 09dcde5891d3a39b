/*
 * Scrolls the form to twice the username input's height, for example 120 px when the input is 60
 * px tall.
 */
package com.jl.shop;

/**
 * 自动滚动到表单第二行
 * 
 */
class RegScrollTo2Runnable implements Runnable {

	final RegActivity activity;

	RegScrollTo2Runnable(RegActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0,
				activity.usernameInput.getHeight() * 2);
	}
}
