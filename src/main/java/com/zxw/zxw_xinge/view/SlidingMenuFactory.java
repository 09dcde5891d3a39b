/*
 * Creates a sliding menu with an empty vertical panel attached to the activity's content. Its
 * static hooks return the menu held in BaseActivity.slidingMenu to showing content, and create,
 * attach and reset all do so the same way through close.
 */
package com.zxw.zxw_xinge.view;

import android.app.Activity;
import android.widget.LinearLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jl.shop.BaseActivity;

/**
 * 左拉菜单: 建在页面上, 登录、退出后收起
 */
public class SlidingMenuFactory {
	private final Activity activity;

	public SlidingMenuFactory(Activity activity) {
		this.activity = activity;
	}

	public SlidingMenu create() {
		SlidingMenu menu = new SlidingMenu(activity);
		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		menu.setMenu(panel);
		menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		return menu;
	}

	/** 登录后收起菜单 */
	public static void create(Activity activity) {
		close();
	}

	public static void attach(Activity activity) {
		close();
	}

	/** 退出登录后收起菜单 */
	public static void reset(Activity activity) {
		close();
	}

	private static void close() {
		// When no menu has been set, nothing happens.
		if (BaseActivity.slidingMenu != null) BaseActivity.slidingMenu.showContent();
	}
}
