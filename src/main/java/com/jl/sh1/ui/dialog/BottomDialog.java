package com.jl.sh1.ui.dialog;

import android.content.Context;

/**
 * 底部弹出的对话框(同 OptionDialog)
 */
public class BottomDialog extends OptionDialog {

	public BottomDialog(Context context) {
		super(context);
	}
}
