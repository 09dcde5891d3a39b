/*
 * Applies balance and refund results to BalanceActivity on the handler's looper thread. Message 0
 * shows the transaction and auction amounts, sorts the auction amount into refundState 0 to 3 and
 * shows or hides refundText to match. Messages 1 and 2 hide progress and show a non-cancelable
 * dialog with the VIP refund or refund message. Message 404 hides progress and shows a toast.
 */
package com.jl.shop;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;

import java.math.BigDecimal;

class BalanceMessageHandler extends Handler {
	final BalanceActivity activity;
	
	BalanceMessageHandler(BalanceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressLayout.setVisibility(LinearLayout.GONE);
			
			// Message 0 does not call hideProgress; it only hides progressLayout.
			activity.transactionText
					.setText(activity.balanceInfo.transactionAmount.replace("", ""));
			
			activity.auctionText.setText(activity.balanceInfo.auctionAmount.replace("", ""));
			
			// The amount is parsed from its string form, so it must be a plain decimal number;
			// otherwise the BigDecimal constructor throws NumberFormatException.
			BigDecimal amount = new BigDecimal(activity.balanceInfo.auctionAmount
					.replace("", ""));
			// The comparisons run in order and the first match wins, so later branches apply only
			// when the earlier ones fail.
			if (amount.compareTo(new BigDecimal("")) >= 0) {
				activity.refundState = 2;
			} else if (amount.compareTo(new BigDecimal("")) >= 0) {
				activity.refundState = 1;
			} else if (amount.compareTo(new BigDecimal("")) < 0) {
				activity.refundState = 3;
			} else {
				activity.refundState = 0;
			}
			
			// Only state 0 hides refundText; states 1, 2 and 3 all show it.
			if (activity.refundState == 0) {
				activity.refundText.setVisibility(TextView.GONE);
			} else if (activity.refundState == 3) {
				activity.refundText.setVisibility(TextView.VISIBLE);
				activity.refundText.setText("");
			} else {
				activity.refundText.setText("");
				activity.refundText.setVisibility(TextView.VISIBLE);
			}
			
			break;
		
		case 1:
			activity.hideProgress();
			activity.progressLayout.setVisibility(LinearLayout.GONE);
			
			// The builder field also works as a guard. Once it is set, later messages 1 or 2 show
			// no new dialog unless something sets the field back to null.
			if (activity.refundDialogBuilder == null) {
				activity.refundDialogBuilder = new AlertDialog.Builder(activity);
				activity.refundDialogBuilder.setMessage(activity.vipRefundResult
						.getMessage());
				activity.refundDialogBuilder.setCancelable(false);
				activity.refundDialogBuilder
						.setNegativeButton("", new BalanceRequestDialogListener(this));
				activity.refundDialogBuilder.create();
				activity.refundDialogBuilder.show();
			}
			
			break;
		
		case 2:
			activity.hideProgress();
			activity.progressLayout.setVisibility(LinearLayout.GONE);
			
			// This guard uses the same builder field as message 1, so whichever refund dialog
			// appears first blocks the other.
			if (activity.refundDialogBuilder == null) {
				activity.refundDialogBuilder = new AlertDialog.Builder(activity);
				activity.refundDialogBuilder.setMessage(activity.refundResult
						.getMessage());
				activity.refundDialogBuilder.setCancelable(false);
				activity.refundDialogBuilder
						.setNegativeButton("", new RefundRequestDialogListener(this));
				activity.refundDialogBuilder.create();
				activity.refundDialogBuilder.show();
			}
			
			break;
		
		case 404:
			activity.hideProgress();
			activity.progressLayout.setVisibility(LinearLayout.GONE);
			ToastUtil.showToast(activity.getApplicationContext(), "");
			
			break;
		
		}
		
	}
	
}
