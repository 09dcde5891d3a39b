/*
 * Handles a tap in the coupon list. It stores the tapped index, shows that coupon's label, and
 * lets takeCoupon record the coupon. It then posts message 4 to quantityHandler so the total is
 * shown again.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 选优惠券: 最后一项为不使用; 记下所选券的编号与面值, 重显合计
 */
class CouponSelectListener implements DialogInterface.OnClickListener {

	private final SureActivity activity;

	CouponSelectListener(SureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.couponIndex = which;
		dialog.dismiss();
		activity.couponView.setText(activity.couponLabels[which]);
		activity.takeCoupon(which);
		activity.quantityHandler.sendEmptyMessage(4);
	}
}
