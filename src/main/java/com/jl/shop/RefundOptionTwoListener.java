/*
 * Follows the same flow as the first refund option but starts vipRefundTask.
 */
package com.jl.shop;

import android.app.AlertDialog;
import android.view.View;

/**
 * 退款选项: 会员绿宝退款; 退款金额通过检查后提交申请
 */
class RefundOptionTwoListener implements View.OnClickListener {

	private final BalanceActivity activity;
	private final AlertDialog dialog;

	RefundOptionTwoListener(BalanceActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The dialog is closed before the check, so a failed check ends the flow without sending a
		// request.
		if (activity.checkRefundInput()) {
			activity.showProgress("");
			new Thread(activity.vipRefundTask).start();
		}
	}
}
