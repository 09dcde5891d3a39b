/*
 * When a province is picked, rebuilds the city spinner from that province's row of
 * AuthActivityOne.cityNames and resets the city choice to the first entry. This keeps
 * provinceIndex and cityIndex pointing at the same province's list.
 */
package com.jl.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class AuthFirstProvinceSelectListener implements AdapterView.OnItemSelectedListener {
	final AuthHandler handler;
	AuthFirstProvinceSelectListener(AuthHandler handler) {
		this.handler = handler;
	}
	
	/** <P>方法名称: onItemSelected</P>. */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The reset comes before the adapter swap because the old index may not exist in the new
		// list; for example, index 7 would be out of range when the new province has 3 cities.
		handler.activity.cityIndex = 0;
		
		handler.activity.cityAdapter = new ArrayAdapter<String>(
				handler.activity, android.R.layout.simple_spinner_item,
				AuthActivityOne.cityNames[position]);
		handler.activity.citySpinner.setAdapter(handler.activity.cityAdapter);
		handler.activity.provinceIndex = position;
		
		// Shows the first city of the new list, which matches the cityIndex of 0 set above.
		handler.activity.citySpinner.setSelection(handler.activity.cityIndex);
	}
	
	/** <P>方法名称: onNothingSelected</P>. */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
