/*
 * Rolls back any edit that leaves an emoji or ☺ in contentEdit. beforeTextChanged keeps the old
 * text in forumName, and onTextChanged keeps the edit start in secondSpinnerPos. afterTextChanged
 * then restores both.
 */
package com.jl.shop;

import android.text.Editable;
import android.text.TextWatcher;

import app.api.ToastUtil;

class PostTitleWatcher implements TextWatcher {
	final NewPostActivity activity;

	PostTitleWatcher(NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (ToastUtil.containsEmoji(activity.contentEdit.getText()
				.toString())
				|| activity.contentEdit.getText().toString().contains("☺")) {
			// The submitting flag keeps the callbacks fired by setText from overwriting the saved
			// cursor position before setSelection reads it.
			activity.submitting = true;
			activity.contentEdit.setText(activity.forumName);
			activity.submitting = false;
			activity.contentEdit.setSelection(activity.secondSpinnerPos);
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
