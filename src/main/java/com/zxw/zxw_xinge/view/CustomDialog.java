/*
 * Builds an AlertDialog with a title, a message and one positive button. Builder collects the
 * values, and create applies them to a new dialog. Each create call makes a fresh dialog, so one
 * builder can produce several.
 */
package com.zxw.zxw_xinge.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 提示对话框: 标题, 内容, 一个确定按钮
 */
public class CustomDialog extends AlertDialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private CharSequence title, message, positiveText;
		private DialogInterface.OnClickListener positiveListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		/**
		 * The listener may be null; an AlertDialog button still dismisses the dialog when clicked.
		 */
		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public CustomDialog create() {
			// Values still unset stay null here, so title and message may be empty.
			CustomDialog dialog = new CustomDialog(context);
			dialog.setTitle(title);
			dialog.setMessage(message);
			// 按钮没有文字时显示"确定"
			dialog.setButton(BUTTON_POSITIVE, TextUtils.isEmpty(positiveText) ? context.getString(android.R.string.ok) : positiveText, positiveListener);
			return dialog;
		}
	}
}
