/*
 * Scrolls the form's scroll view down to five times the contact-name field's height.
 */
package com.jl.shop;

class PayScrollFiveTask implements Runnable {
	final PayThePiogenActivity activity;

	PayScrollFiveTask(PayThePiogenActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, activity.contactNameEdit.getHeight()*5);
	}

}
