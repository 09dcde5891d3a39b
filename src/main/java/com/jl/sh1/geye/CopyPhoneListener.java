/*
 * Click listener that copies the current text of the given TextView to the clipboard under the
 * label "phone" and confirms with a toast.
 */
package com.jl.sh1.geye;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.api.ToastUtil;

/** The notice's phone number: copied to the clipboard. */
class CopyPhoneListener implements View.OnClickListener {
	final Local_NewShopActivity activity;
	private final TextView phoneView;

	CopyPhoneListener(Local_NewShopActivity activity, TextView phoneView) {
		this.activity = activity;
		this.phoneView = phoneView;
	}

	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The text is read at click time, so the copy holds whatever the view shows when tapped.
		clipboard.setPrimaryClip(ClipData.newPlainText("phone", phoneView.getText()));
		ToastUtil.showToast(activity, "已复制电话号码");
	}
}
