/*
 * Maps the two withdrawal-type radio buttons to selectedType: withdraw_rb1 gives "0" and
 * withdraw_rb2 gives "1". These are the values WithdrawHandler uses to check them, and other ids
 * leave the type unchanged.
 */
package com.jl.shop;

import android.widget.RadioGroup;

class WithdrawTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final WithdrawActivity activity;

	WithdrawTypeCheckListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.withdraw_rb1) {
			activity.selectedType = "0";
		} else if (checkedId == R.id.withdraw_rb2) {
			activity.selectedType = "1";
		}
	}
}
