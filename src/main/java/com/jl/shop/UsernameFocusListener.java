/*
 * Shows the name-clearing icon only while the username field has focus and holds text; losing
 * focus or having empty text hides it with GONE.
 */
package com.jl.shop;

import android.view.View;

class UsernameFocusListener implements View.OnFocusChangeListener {
	
	final LoginActivity activity;
	
	UsernameFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && !activity.usernameEdit.getText().toString().equals("")) {
			activity.deleteNameIcon.setVisibility(View.VISIBLE);
		} else {
			activity.deleteNameIcon.setVisibility(View.GONE);
		}
	}

}
