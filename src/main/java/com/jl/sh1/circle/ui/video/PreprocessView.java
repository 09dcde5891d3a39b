/*
 * Builds a horizontal confirm bar in code: a message stretched with weight 1, then a confirm
 * button and a cancel button. Both buttons route to this view's onClick. A click hides the bar and
 * then tells the listener, if one is set, which button was pressed.
 */
package com.jl.sh1.circle.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;

/**
 * 预处理页的退出确认条：确定放弃这个视频，或取消继续
 */
public class PreprocessView extends LinearLayout implements View.OnClickListener {

	public interface OnPreprocessListener {
		void onConfirm();

		void onCancel();
	}

	private OnPreprocessListener listener;

	public PreprocessView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(android.view.Gravity.CENTER_VERTICAL);
		TextView message = new TextView(context);
		message.setText(R.string.video_give_up);
		// A width of 0 with weight 1 lets the message take all the space the two buttons leave.
		addView(message, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button confirm = new Button(context);
		confirm.setId(R.id.preprocess_confirm);
		confirm.setText(R.string.video_confirm);
		confirm.setOnClickListener(this);
		addView(confirm);
		Button cancel = new Button(context);
		cancel.setId(R.id.preprocess_cancel);
		cancel.setText(R.string.cancel);
		cancel.setOnClickListener(this);
		addView(cancel);
	}

	public void setOnPreprocessListener(OnPreprocessListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The bar hides before the listener is checked, so a click still dismisses it when no
		// listener is set.
		setVisibility(GONE);
		if (listener == null) {
			return;
		}
		if (v.getId() == R.id.preprocess_confirm) {
			listener.onConfirm();
		} else {
			listener.onCancel();
		}
	}
}
