/*
 * Contract for screens that show a LoadingDialog, from a string resource or from text, and hide it
 * again.
 */
package com.jl.sh1.ui.dialog;

import com.zxw.zxw_xinge.view.LoadingDialog;

/**
 * 能显示加载对话框的页面
 */
public interface DialogHost {

	LoadingDialog showLoadingDialog(int resId);

	LoadingDialog showLoadingDialog(String message);

	void hideLoadingDialog();
}
