/*
 * Rolls back any edit that leaves an emoji or ☺ in titleEdit. beforeTextChanged keeps the old text
 * in forumName, and onTextChanged keeps the edit start in secondSpinnerPos. afterTextChanged then
 * restores both.
 */
package com.jl.shop;

import android.text.Editable;
import android.text.TextWatcher;

import app.api.ToastUtil;

class PostContentWatcher implements TextWatcher {
	final NewPostActivity activity;

	PostContentWatcher(NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (ToastUtil.containsEmoji(activity.titleEdit.getText().toString())
				|| activity.titleEdit.getText().toString().contains("☺")) {
			// The submitting flag stops the callbacks fired by setText from moving the saved
			// cursor: an emoji typed at 5 in "hello" leaves "hello" with the cursor at 5.
			activity.submitting = true;
			activity.titleEdit.setText(activity.forumName);
			activity.submitting = false;
			activity.titleEdit.setSelection(activity.secondSpinnerPos);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		activity.forumName = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!activity.submitting) {
			activity.secondSpinnerPos = start;
		}
	}
}
