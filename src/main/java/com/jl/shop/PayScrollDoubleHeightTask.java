/*
 * Scrolls the form's scroll view to a vertical offset of twice the contact-name field's height.
 */
package com.jl.shop;

class PayScrollDoubleHeightTask implements Runnable {
	final PayThePiogenActivity activity;

	PayScrollDoubleHeightTask(PayThePiogenActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void run() {
		activity.scrollView
				.scrollTo(0, activity.contactNameEdit.getHeight() * 2);
	}
}
