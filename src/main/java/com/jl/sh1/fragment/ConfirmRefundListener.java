/*
 * Handles the confirm button of the refund dialog built in RechargeFragment.onClick (it is
 * attached there as the negative button). It refills the fragment's shared requestParams, closes
 * the dialog, shows progress and starts refundTask on a new thread.
 */
package com.jl.sh1.fragment;

import android.content.DialogInterface;
import android.view.View;

import org.apache.http.message.BasicNameValuePair;

class ConfirmRefundListener implements DialogInterface.OnClickListener {
	final RechargeFragment fragment;
	private final String member_id;

	ConfirmRefundListener(RechargeFragment fragment, String member_id) {
		this.fragment = fragment;
		this.member_id = member_id;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (fragment.requestParams.size() > 0) {
			fragment.requestParams.clear();
		}
		fragment.requestParams.add(new BasicNameValuePair("member_id",
				member_id));
		fragment.requestParams.add(new BasicNameValuePair("act", "TFreg"));
		dialog.dismiss();
		// Resetting refundDialog lets a later tap on the refund text build a fresh dialog, because
		// onClick builds one only while this field is null.
		fragment.refundDialog = null;
		fragment.progressLayout.setVisibility(View.VISIBLE);
		fragment.showProgress("");
		new Thread(fragment.refundTask).start();
	}
}
