// Stand-in for EaseUI's alert: a message with an OK button.
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;

public class EaseAlertDialog extends AlertDialog {
	public EaseAlertDialog(Context context, int msgId) {
		this(context, context.getString(msgId));
	}

	public EaseAlertDialog(Context context, String msg) {
		super(context);
		setMessage(msg);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
	}
}
