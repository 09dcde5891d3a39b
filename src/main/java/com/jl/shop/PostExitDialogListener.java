/*
 * On confirm, closes the dialog and finishes every non-null activity in ActivityStack. It then
 * empties SelectedImages and resets its displayed count, clears the saved draft and finishes
 * NewPostActivity.
 */
package com.jl.shop;

import android.content.DialogInterface;

import com.jl.sh1.util.ActivityStack;
import com.jl.sh1.util.SelectedImages;

class PostExitDialogListener implements DialogInterface.OnClickListener {
	final NewPostActivity activity;

	PostExitDialogListener(NewPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		for (int i = 0;; i++) {
			// The loop has no exit test of its own: once the index reaches the stack size, it runs
			// the cleanup and returns.
			if (i >= ActivityStack.activities.size()) {
				if (SelectedImages.images.size() > 0) {
					SelectedImages.displayedCount = 0;
					SelectedImages.images.clear();
				}
				this.activity.clearDraft();
				this.activity.finish();
				return;
			}
			if (ActivityStack.activities.get(i) != null)
				ActivityStack.activities.get(i).finish();
		}
	}
}
