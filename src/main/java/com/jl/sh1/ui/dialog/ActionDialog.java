/*
 * A dialog built in code: an optional title, a list of items, then any buttons added in call
 * order, all in one vertical layout.
 */
package com.jl.sh1.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 操作选择对话框: 标题, 选项列表, 底部按钮
 */
public class ActionDialog extends Dialog {
	private final LinearLayout layout;
	private final TextView title;
	private final ListView list;

	public ActionDialog(Context context) {
		super(context);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, 24, 0, 24);
		// The title stays hidden until a setTitle call shows it.
		title.setVisibility(View.GONE);
		layout.addView(title);
		list = new ListView(context);
		layout.addView(list);
		setContentView(layout);
	}

	/**
	 * Writes into the dialog's own title view instead of the window title.
	 */
	@Override
	public void setTitle(CharSequence text) {
		title.setText(text);
		title.setVisibility(View.VISIBLE);
	}

	@Override
	public void setTitle(int resId) {
		// Resolves the resource text and then goes through the CharSequence version, so it is
		// shown the same way.
		setTitle(getContext().getText(resId));
	}

	public void setItems(CharSequence[] items, AdapterView.OnItemClickListener listener) {
		// Each call sets a new adapter, which replaces any earlier items.
		list.setAdapter(new ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_list_item_1, items));
		list.setOnItemClickListener(listener);
	}

	/** 底部按钮, 点击后关闭对话框 */
	public void addButton(CharSequence text, final DialogInterface.OnClickListener listener) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is closed before the listener runs, and every button reports
				// BUTTON_NEGATIVE whatever its text.
				dismiss();
				if (listener != null) listener.onClick(ActionDialog.this, BUTTON_NEGATIVE);
			}
		});
		// Buttons are added below the list in the order addButton is called.
		layout.addView(button);
	}


	/**
	 * Adds a bottom button with resource text; it works like any other addButton button.
	 */
	public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
		addButton(getContext().getText(resId), listener);
	}


}
