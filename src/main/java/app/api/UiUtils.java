/*
 * Thin wrappers over ToastUtil: showToast and showMessage both show a short toast, and
 * hideKeyboard calls setSoftInputVisible with false.
 */
package app.api;

import android.content.Context;
import android.view.View;

/**
 * 提示与键盘
 */
public class UiUtils {

	public static void showToast(Context context, String message) {
		ToastUtil.showToast(context, message);
	}

	public static void showMessage(Context context, String message) {
		ToastUtil.showToast(context, message);
	}

	public static void hideKeyboard(Context context, View view) {
		ToastUtil.setSoftInputVisible(context, view, false);
	}
}
