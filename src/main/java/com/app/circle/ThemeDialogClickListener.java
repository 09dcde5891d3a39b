package com.app.circle;

import android.content.DialogInterface;
import android.content.Intent;

/** 更换主页背景: 打开主题页, 选中的图片由 onActivityResult(3) 换上 */
class ThemeDialogClickListener implements DialogInterface.OnClickListener {
	final CircleMineActivity activity;

	ThemeDialogClickListener(CircleMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivityForResult(new Intent(activity, CircleThemeActivity.class), 3);
	}
}
