package com.jl.sh1.fragment;

import android.content.DialogInterface;
import android.view.View;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DeleteClickListener outer;

	ConfirmDeleteListener(DeleteClickListener deleteclicklistener,
			String s, String s1, String s2) {
		super();
		outer = deleteclicklistener;
		productIds = s;
		guigeIds = s1;
		userId = s2;
	}

	private final String productIds;
	private final String guigeIds;
	private final String userId;

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		outer.fragment.progressLayout.setVisibility(View.VISIBLE);
		new Thread(new DeleteProductRunnable(this, productIds, guigeIds, userId)).start();
	}
}
