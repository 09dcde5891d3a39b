/*
 * Base fragment that also acts as a click listener. Its onClick does nothing, so subclasses
 * override it to handle their own views.
 */
package com.jl.sh1.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 底部菜单与分页中各页面的基类：页面自身处理其视图的点击
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

	@Override
	public void onClick(View v) {

	}
}
