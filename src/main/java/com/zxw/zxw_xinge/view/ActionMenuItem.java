package com.zxw.zxw_xinge.view;

import android.content.Context;

/**
 * 操作菜单项: 文字和背景色
 */
public class ActionMenuItem {
	public final Context context;
	public final CharSequence title;
	public final int backgroundRes;
	/** 在菜单中的位置, 加入菜单时设置 */
	int id;

	public ActionMenuItem(Context context, CharSequence title, int backgroundRes) {
		this.context = context;
		this.title = title;
		this.backgroundRes = backgroundRes;
	}

	public int getId() {
		return id;
	}
}
