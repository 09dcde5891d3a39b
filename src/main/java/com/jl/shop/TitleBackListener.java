/*
 * Toggles the sliding menu held in BaseActivity's static field, whichever activity the click came
 * from.
 */
package com.jl.shop;

import android.view.View;

/**
 * 标题栏左侧图标：打开或收起左拉菜单
 */
class TitleBackListener implements View.OnClickListener {

	final BaseActivity activity;

	TitleBackListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BaseActivity.slidingMenu.toggle();
	}
}
