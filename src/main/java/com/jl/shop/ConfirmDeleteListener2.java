/*
 * Starts the cart deletion from the dialog's negative button: it shows progress and runs
 * DeleteProductTask on a new thread with the joined product ids and member id, and
 * ShoppingCartHandler hides progress when the resulting message arrives.
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.view.View;

/** A click listener triggered by the confirm button(Used for cart deletion). */
class ConfirmDeleteListener2 implements android.content.DialogInterface.OnClickListener {

	final DeleteClickListener listener;
	private final String pids;
	private final String mid;

	ConfirmDeleteListener2(DeleteClickListener listener, String pids, String mid) {
		this.listener = listener;
		this.pids = pids;
		this.mid = mid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.activity.progressLayout.setVisibility(View.VISIBLE);
		new Thread(new DeleteProductTask(this, pids, mid)).start();
	}
}
