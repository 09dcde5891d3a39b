/*
 * A static factory that returns a new ActionDialog for the context on each call.
 */
package com.jl.sh1.ui.dialog;

import android.content.Context;

/**
 * 对话框工厂
 */
public class DialogFactory {

	public static ActionDialog create(Context context) {
		return new ActionDialog(context);
	}


}
