/*
 * Handles the delete dialog's negative button by showing the cart's progress layout and starting
 * DeleteProductRunnable on a new thread. It passes the comma-separated product and guige ids and
 * the user id captured when the dialog was built.
 */
package com.jl.sh1.fragment;

import android.content.DialogInterface;
import android.view.View;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DeleteClickListener outer;

	ConfirmDeleteListener(DeleteClickListener deleteClickListener,
			String selectedProductIds, String selectedGuigeIds, String loginUserId) {
		super();
		outer = deleteClickListener;
		productIds = selectedProductIds;
		guigeIds = selectedGuigeIds;
		userId = loginUserId;
	}

	private final String productIds;
	private final String guigeIds;
	private final String userId;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.fragment.progressLayout.setVisibility(View.VISIBLE);
		new Thread(new DeleteProductRunnable(this, productIds, guigeIds, userId)).start();
	}
}
