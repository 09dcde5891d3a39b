/*
 * Tracks which address-type radio button is selected and records the choice in
 * AddNewAddressActivity's checked field as the string "1" or "0", depending on the checked
 * button's label.
 */
package com.jl.shop;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class AddressTypeListener implements RadioGroup.OnCheckedChangeListener {

	private final AddNewAddressActivity activity;

	AddressTypeListener(AddNewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int radioButtonId = group.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton) this.activity.findViewById(radioButtonId);
		if (rb.getText().equals("")) {
			this.activity.checked = "1";
		} else {
			this.activity.checked = "0";
		}
	}
}
