package com.jl.sh1.geye;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

/** The buyer's share follows the amount typed for the seller: money less that amount. */
class AmountTextWatcher implements TextWatcher {
	final RefundDetailActivity activity;

	AmountTextWatcher(RefundDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		BigDecimal rest = activity.money;
		try {
			rest = activity.money.subtract(new BigDecimal(s.toString().trim()));
		} catch (NumberFormatException e) {
			// nothing typed yet, or not a number: the whole amount shows
		}
		activity.moneyText.setText("我所得金额：￥" + rest + "元");
	}
}
