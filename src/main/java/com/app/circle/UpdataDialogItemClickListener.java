package com.app.circle;

import android.view.View;
import android.widget.AdapterView;

import com.jl.sh1.ui.dialog.ActionDialog;

class UpdataDialogItemClickListener implements AdapterView.OnItemClickListener {
	final CircleUpdataActivity activity;
	private final ActionDialog dialog;

	UpdataDialogItemClickListener(
			CircleUpdataActivity paramCircleUpdataActivity,
			ActionDialog paramActionDialog) {
		this.activity = paramCircleUpdataActivity;
		this.dialog = paramActionDialog;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		this.dialog.dismiss();
		this.activity.handleAvatarOption(paramInt);
	}
}
