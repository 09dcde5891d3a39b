/*
 * Scrolls the evaluation screen's scrollView to x 0 and y equal to five times the evalMessage
 * height, for example 200 px for a 40 px field.
 */
package com.jl.shop;

class OrderEvalScrollRunnable implements Runnable {
	final OrderEvalFocusListener listener;

	OrderEvalScrollRunnable(OrderEvalFocusListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.scrollView.scrollTo(0,
				listener.activity.evalMessage.getHeight() * 5);
	}
}
