/*
 * Shows the name-clearing icon while the watched text is non-empty and hides it otherwise,
 * checking on every edit; the before and after callbacks do nothing.
 */
package com.jl.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonTextWatcher implements TextWatcher{
	
	final LoginActivity activity;
	
	ClearButtonTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Hiding uses GONE rather than INVISIBLE, so an empty field frees the icon's space in the
		// layout.
		if (s.length() > 0) {
			activity.deleteNameIcon.setVisibility(View.VISIBLE);
		} else {
			activity.deleteNameIcon.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}
		
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

}
