/*
 * Scrolls the form to one username-input height rather than to zero, for example 60 px for a 60 px
 * input.
 */
package com.jl.shop;

/**
 * 自动滚动到表单顶部
 * 
 */
class RegScrollTopAltRunnable implements Runnable {

	final RegActivity activity;

	RegScrollTopAltRunnable(RegActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, activity.usernameInput.getHeight());
	}
}
