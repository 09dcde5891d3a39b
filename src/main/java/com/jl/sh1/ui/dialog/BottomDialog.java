/*
 * Bottom sheet with points, cash and cancel choices. Each click starts the chosen page from the
 * host activity, if any, and then closes the dialog.
 */
package com.jl.sh1.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.jl.sh1.asked.AskedActivity;
import com.jl.sh1.asked.CashPublishActivity;
import com.jl.sh1.asked.NewAskActivity;
import com.jl.shop.R;

/**
 * 天下鸽问「我要提问」的底部对话框：积分提问（NewAskActivity 的 flag 0）或现金提问（CashPublishActivity）
 */
public class BottomDialog extends Dialog implements View.OnClickListener {

	private final Activity activity;

	public BottomDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		setContentView(R.layout.dialog_bottom);
		findViewById(R.id.bottom_points).setOnClickListener(this);
		findViewById(R.id.bottom_cash).setOnClickListener(this);
		findViewById(R.id.bottom_cancel).setOnClickListener(this);
		// These two lines pin the window to the bottom at full width and only as tall as its
		// content.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		// The request is started from the host activity, so that activity, not the dialog,
		// receives the result for REQUEST_ASK.
		if (v.getId() == R.id.bottom_points) {
			// AskedActivity reloads its list when the question is sent (REQUEST_ASK)
			activity.startActivityForResult(new Intent(activity, NewAskActivity.class).putExtra("flag", 0),
					AskedActivity.REQUEST_ASK);
		} else if (v.getId() == R.id.bottom_cash) {
			activity.startActivity(new Intent(activity, CashPublishActivity.class));
		}
		// Runs for every click, so cancel only closes the dialog.
		dismiss();
	}
}
