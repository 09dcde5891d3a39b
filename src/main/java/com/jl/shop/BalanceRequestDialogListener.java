/*
 * Dialog button handler for the refund reply.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 退款申请的答复已读: 关闭对话框, 重新读取账户资金
 */
class BalanceRequestDialogListener implements DialogInterface.OnClickListener {

	private final BalanceMessageHandler owner;

	BalanceRequestDialogListener(BalanceMessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// This drops the activity's dialog builder reference.
		owner.activity.refundDialogBuilder = null;
		// The balance is reloaded after the reply, so the amount on screen reflects the request.
		owner.activity.loadBalance(1);
	}
}
