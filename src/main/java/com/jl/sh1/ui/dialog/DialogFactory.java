package com.jl.sh1.ui.dialog;

import android.content.Context;

/**
 * 对话框工厂
 */
public class DialogFactory {

	public static ActionDialog create(Context context) {
		return new ActionDialog(context);
	}

	public static ActionDialog createActionDialog(Context context) {
		return create(context);
	}

	public static ActionDialog createListDialog(Context context) {
		return create(context);
	}
}
