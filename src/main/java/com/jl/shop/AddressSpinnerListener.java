/*
 * Stores the position of the item the user picks in a spinner in the activity's cityIndex;
 * clearing the selection leaves the last index unchanged.
 */
package com.jl.shop;

import android.view.View;
import android.widget.AdapterView;

class AddressSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final AddNewAddressActivity activity;
	
	AddressSpinnerListener(AddNewAddressActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.cityIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
