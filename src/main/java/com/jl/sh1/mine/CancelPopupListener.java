/*
 * Closes ContributionActivity3's popup when the view it listens to is tapped.
 */
package com.jl.sh1.mine;

import android.view.View;

/**
 * 点击弹出框的空白处，关闭弹出框
 */
class CancelPopupListener implements View.OnClickListener {

	final ContributionActivity3 activity;

	CancelPopupListener(ContributionActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closePopup();
	}
}
