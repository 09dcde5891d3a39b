/*
 * Bottom sheet with four publish options and a cancel button. Each option button carries its view
 * id, and its click uses that id to pick the page and the extras.
 */
package com.jl.sh1.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.circle.PublishActivity;
import com.app.circle.PublishVideoActivity;
import com.jl.shop.R;

/**
 * 底部弹出的对话框：圈子里发文字、发图片、图文直播或小视频
 */
public class OptionDialog extends Dialog {

	public OptionDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(option(context, R.id.option_text, R.string.option_text));
		layout.addView(option(context, R.id.option_picture, R.string.option_picture));
		layout.addView(option(context, R.id.option_live, R.string.option_live));
		layout.addView(option(context, R.id.option_video, R.string.option_video));
		Button cancel = new Button(context);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layout.addView(cancel);
		setContentView(layout);
		// Pins the dialog to the bottom at full width, with its height set by the buttons.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * The id passed in is both set on the button and captured by its click handler, which chooses
	 * the target page by that id.
	 */
	private Button option(final Context context, final int id, int text) {
		Button button = new Button(context);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				if (id == R.id.option_video) {
					intent = new Intent(context, PublishVideoActivity.class);
				} else {
					// PublishActivity: 4 text only, 5 with pictures, 6 a new live post (empty newsid)
					intent = new Intent(context, PublishActivity.class);
					// option_text gives 4 and option_picture gives 5; option_live falls through to
					// 6.
					intent.putExtra("flag", id == R.id.option_text ? 4 : id == R.id.option_picture ? 5 : 6);
					intent.putExtra("newsid", "");
				}
				context.startActivity(intent);
				// The page is started before the dialog closes, and the context passed to the
				// constructor starts it.
				dismiss();
			}
		});
		return button;
	}
}
