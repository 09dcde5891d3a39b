/*
 * A centred text layer that starts with the no_data text and can be changed with setMessage. Its
 * clicks go to an EmptyLayoutClickWrapper built with this layout.
 */
package com.jl.sh1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;

/**
 * 无数据或出错时显示的提示层, 可点击重试
 */
public class EmptyLayout extends LinearLayout {
	/**
	 * clickEnable and listener are package-visible fields that the setters below only store.
	 */
	boolean clickEnable = true;
	View.OnClickListener listener;
	private final TextView message;

	public EmptyLayout(Context context) {
		// Delegates with null attributes, so both constructors build the same view.
		this(context, null);
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		message = new TextView(context);
		message.setText(R.string.no_data);
		addView(message);
		// The wrapper is attached once, so setting a listener later only replaces the stored
		// field.
		setOnClickListener(new EmptyLayoutClickWrapper(this));
	}

	public void setOnLayoutClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public void setClickEnable(boolean enable) {
		clickEnable = enable;
	}

	public void setMessage(CharSequence text) {
		message.setText(text);
	}
}
