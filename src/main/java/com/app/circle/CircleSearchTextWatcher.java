/*
 * A TextWatcher for CircleSearchActivity whose three callbacks are all empty, so text changes
 * cause no action through it.
 */
package com.app.circle;

import android.text.Editable;
import android.text.TextWatcher;

class CircleSearchTextWatcher implements TextWatcher{
	final CircleSearchActivity activity;

	CircleSearchTextWatcher(CircleSearchActivity activity) {
		this.activity = activity;
	}
	
	/**
	 *  文本变化事件处理
	 *  
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	/**
	 *  文本变化前事件处理
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	/**
	 *  文本变化后事件处理
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

}
