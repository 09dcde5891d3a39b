package com.app.circle;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {
	final CircleThemeActivity activity;

	ThemeItemClickListener(CircleThemeActivity paramCircleThemeActivity) {
		this.activity = paramCircleThemeActivity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		this.activity.selectedTheme = ((String) paramAdapterView
				.getItemAtPosition(paramInt));
		if (this.activity.selectedTheme != null) {
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
			localBuilder.setMessage("您确定更换封面图片吗?");
			localBuilder.setCancelable(false);
			localBuilder.setPositiveButton("取消",
					new ThemeDialogCancelListener(this)).setNegativeButton("确定",
					new ThemeDialogConfirmListener(this));
			localBuilder.create();
			localBuilder.show();
		}
	}
}
