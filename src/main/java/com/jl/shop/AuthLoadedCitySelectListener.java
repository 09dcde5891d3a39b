/*
 * Stores the city spinner's chosen position in cityIndex on the activity, reached through the
 * AuthHandler. When the selection is cleared, cityIndex keeps its last value.
 */
package com.jl.shop;

import android.view.View;
import android.widget.AdapterView;

class AuthLoadedCitySelectListener implements AdapterView.OnItemSelectedListener {
	final AuthHandler handler;
	AuthLoadedCitySelectListener(AuthHandler handler) {
		this.handler = handler;
	}
	
	/** <P>方法名称: onItemSelected</P>. */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		handler.activity.cityIndex = position;
		
	}
	
	/** <P>方法名称: onNothingSelected</P>. */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
