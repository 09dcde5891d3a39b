/*
 * Receives the recharge screen's task results on the main thread. Message 0 follows a successful
 * account load: it fills the amount and balance texts, sets refundState from the balance and shows
 * or hides the refund text. Message 1 follows a refund post and shows the server's message in a
 * dialog whose button resets the screen. Message 404 means a task returned null; it hides progress
 * and shows a toast.
 */
package com.jl.sh1.fragment;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

class RechargeHandler extends Handler {
	final RechargeFragment fragment;

	RechargeHandler(RechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			fragment.progressLayout.setVisibility(View.GONE);
			fragment.transactionLink
					.setText(fragment.account.transactionAmount.replace("", ""));
			fragment.balanceText.setText(fragment.account.balance.replace("",
					""));

			if (fragment.account.balance
					.replace("", "").equals("")) {
				fragment.refundState = 1;
			} else if (fragment.account.balance
					.replace("", "").equals("")) {
				fragment.refundState = 2;
			} else if (fragment.account.balance
					.replace("", "").equals("")) {
				fragment.refundState = 3;
			} else {
				fragment.refundState = 0;
			}

			// State 0 hides the refund text; states 1 to 3 show it.
			if (fragment.refundState == 0) {
				fragment.refundText.setVisibility(View.GONE);
			} else if (fragment.refundState == 3) {
				fragment.refundText.setVisibility(View.VISIBLE);
				fragment.refundText.setText("");
			} else {
				fragment.refundText.setText("");
				fragment.refundText.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			fragment.hideProgress();
			fragment.progressLayout.setVisibility(View.GONE);
			// ConfirmRefundListener clears refundDialog before the request starts, so the result
			// dialog is normally built here.
			if (fragment.refundDialog == null) {
				fragment.refundDialog = new AlertDialog.Builder(
						fragment.getActivity());
				fragment.refundDialog.setMessage(fragment.refundResult
						.getMessage());
				fragment.refundDialog.setCancelable(false);
				fragment.refundDialog.setNegativeButton("",
						new RechargeDialogCancelListener(this));
				fragment.refundDialog.create();
				fragment.refundDialog.show();
			}
			break;
		case 404:
			fragment.hideProgress();
			fragment.progressLayout.setVisibility(View.GONE);
			ToastUtil.showToast(fragment.getActivity(), "");
			break;
		}
	}
}
