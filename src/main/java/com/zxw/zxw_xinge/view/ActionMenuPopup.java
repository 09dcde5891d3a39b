package com.zxw.zxw_xinge.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出的操作菜单, 点击一项后回调并关闭
 */
public class ActionMenuPopup extends PopupWindow implements ActionMenu {
	private final Context context;
	private final LinearLayout list;
	private final List<ActionMenuItem> items = new ArrayList<ActionMenuItem>();
	private MenuItemListener menuItemListener;
	private OnItemSelectedListener onItemSelectedListener;

	public ActionMenuPopup(Context context, int width, int height) {
		this(context, width, height, android.R.color.white);
	}

	public ActionMenuPopup(Context context, int width, int height, int backgroundRes) {
		super(width, height);
		this.context = context;
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundResource(backgroundRes);
		setContentView(list);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void addItem(final ActionMenuItem item) {
		item.id = items.size();
		items.add(item);
		TextView text = new TextView(context);
		text.setText(item.title);
		text.setGravity(Gravity.CENTER);
		text.setPadding(20, 24, 20, 24);
		text.setBackgroundResource(item.backgroundRes);
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (menuItemListener != null) menuItemListener.onMenuItemClick(item, item.id);
				if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(item);
			}
		});
		list.addView(text, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}


	public ActionMenuItem getItem(int position) {
		return items.get(position);
	}

	public void setOnMenuItemClickListener(MenuItemListener listener) {
		menuItemListener = listener;
	}

	public void setItemOnClickListener(MenuItemListener listener) {
		menuItemListener = listener;
	}

	public void setItemClickListener(MenuItemListener listener) {
		menuItemListener = listener;
	}

	public void setOnItemClickListener(MenuItemListener listener) {
		menuItemListener = listener;
	}

	public void setMenuListener(MenuItemListener listener) {
		menuItemListener = listener;
	}

	public void setMenuItemListener(MenuItemListener listener) {
		menuItemListener = listener;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}


}
