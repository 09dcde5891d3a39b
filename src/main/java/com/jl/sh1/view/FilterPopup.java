/*
 * Subclass of ActionMenuPopup that only passes the context, width and height to its constructor.
 */
package com.jl.sh1.view;

import android.content.Context;

import com.zxw.zxw_xinge.view.ActionMenuPopup;

/**
 * 筛选弹出菜单
 */
public class FilterPopup extends ActionMenuPopup {

	public FilterPopup(Context context, int width, int height) {
		super(context, width, height);
	}
}
