/*
 * Keeps WithdrawActivity.selectedBankId in step with the bank spinner by using the selected
 * position as an index into bankList. This works because the spinner's names are built from
 * bankList in the same order.
 */
package com.jl.shop;

import android.view.View;
import android.widget.AdapterView;

class BankSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final WithdrawActivity activity;

	BankSpinnerSelectListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedBankId = (activity.bankList.get(position)).value;
	}

	/**
	 * Clearing the selection keeps the previously chosen bank id.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
