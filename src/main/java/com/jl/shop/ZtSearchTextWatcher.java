/*
 * Shows clearButton while the search text has non-whitespace content, labelling it with the raw
 * text, spaces included. It hides the button when the text is empty or blank. The before and after
 * callbacks do nothing.
 */
package com.jl.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ZtSearchTextWatcher implements TextWatcher {
    final ZtSearchActivity activity;

    ZtSearchTextWatcher(final ZtSearchActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().trim().equals("")) {
        	this.activity.clearButton.setVisibility(View.VISIBLE);
        	this.activity.clearButton.setText(""+s+"");
        } else {
        	this.activity.clearButton.setVisibility(View.GONE);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	
    }

    public void afterTextChanged(Editable s) {
    	
    }
}
