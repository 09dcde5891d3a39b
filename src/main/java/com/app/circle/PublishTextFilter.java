/*
 * Rejects emoji typed into contentEdit by restoring the text from before the change.
 * beforeTextChanged saves lastText, and onTextChanged saves the edit's start offset as the cursor
 * target. afterTextChanged rolls back, and the sending flag keeps the rollback's own setText from
 * overwriting that offset.
 */
package com.app.circle;

import android.text.Editable;
import android.text.TextWatcher;

import app.api.ToastUtil;

class PublishTextFilter implements TextWatcher{
	final PublishActivity activity;
	PublishTextFilter(final PublishActivity act){
		activity=act;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!activity.sending) {
			activity.sendCount = start;
		}		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {	
		activity.lastText=s.toString();
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (ToastUtil.containsEmoji(activity.contentEdit.getText().toString())
		|| activity.contentEdit.getText().toString().contains("☺")) {
		activity.sending = true;
		activity.contentEdit.setText(activity.lastText);
		activity.sending = false;
		activity.contentEdit.setSelection(activity.sendCount);
		}
	}
	
}
