/*
 * Builds a row from contact_item_view and exposes show and hide for its unread marker; the row's
 * title comes from the android:text attribute in the XML that declares it.
 */
package com.jl.sh1.im.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;

/**
 * 消息页的一行入口: 名称(布局里的 android:text)和有未读时的红点
 */
public class ContactItemView extends LinearLayout {
	private TextView nameView;
	private View unreadView;

	public ContactItemView(Context context) {
		this(context, null);
	}

	public ContactItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.contact_item_view, this);
		nameView = (TextView) findViewById(R.id.contact_item_name);
		unreadView = findViewById(R.id.contact_item_unread);
		// With the one-argument constructor attrs is null, so no text is found and the name stays
		// empty.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		nameView.setText(a.getText(0));
		// The TypedArray must be recycled once read.
		a.recycle();
	}

	public void showUnreadMsgView() {
		unreadView.setVisibility(View.VISIBLE);
	}

	public void hideUnreadMsgView() {
		// INVISIBLE keeps the marker's space, so the row layout does not shift when it hides.
		unreadView.setVisibility(View.INVISIBLE);
	}
}
