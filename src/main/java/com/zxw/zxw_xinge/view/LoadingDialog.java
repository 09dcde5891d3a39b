/*
 * Shows a progress spinner beside one line of text, in a dialog whose layout is built in code;
 * setMessage changes the line at any time after construction.
 */
package com.zxw.zxw_xinge.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框: 转圈和一行提示
 */
public class LoadingDialog extends Dialog {
	private final TextView message;

	public LoadingDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// Padding values are raw pixels, not dp, so the spacing shrinks on denser screens.
		layout.setPadding(30, 30, 30, 30);
		layout.addView(new ProgressBar(context));
		message = new TextView(context);
		message.setPadding(20, 0, 0, 0);
		layout.addView(message);
		setContentView(layout);
		// A touch outside the dialog does not close it.
		setCanceledOnTouchOutside(false);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}


	public void setMessage(CharSequence text) {
		message.setText(text);
	}

}
