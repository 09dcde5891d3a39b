/*
 * Scrolls the form's scroll view to a vertical offset equal to one contact-name field height.
 */
package com.jl.shop;

class PayScrollHeightTask implements Runnable {
	final PayThePiogenActivity activity;

	PayScrollHeightTask(PayThePiogenActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, activity.contactNameEdit.getHeight());
	}

}
