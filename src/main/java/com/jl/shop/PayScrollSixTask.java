/*
 * Scrolls the form's scroll view down to six times the contact-name field's height.
 */
package com.jl.shop;

class PayScrollSixTask implements Runnable {
	final PayThePiogenActivity activity;

	PayScrollSixTask(PayThePiogenActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, activity.contactNameEdit.getHeight()*6);
	}

}
