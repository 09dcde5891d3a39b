/*
 * Rejects emoji typed into contentEdit, and "☺" as well. It restores tempName, the text saved in
 * beforeTextChanged, and moves the cursor back to actionCode, the edit's start offset. The
 * publishing flag is raised around the restoring setText, so its own change callback leaves that
 * offset alone.
 */
package com.app.circle;

import android.text.Editable;
import android.text.TextWatcher;

import app.api.ToastUtil;

class SuccessTextFilter implements TextWatcher {
	final SuccessActivity activity;
	SuccessTextFilter(final SuccessActivity act){
		activity=act;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (!activity.publishing) {
			activity.actionCode = start;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {	
		activity.tempName = s.toString();
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (ToastUtil.containsEmoji(activity.contentEdit.getText().toString())
				|| activity.contentEdit.getText().toString().contains("☺")) {
			activity.publishing = true;
			activity.contentEdit.setText(activity.tempName);
			activity.publishing = false;
			activity.contentEdit.setSelection(activity.actionCode);
		}
	}

}
