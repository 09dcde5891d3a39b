package com.zxw.zxw_xinge.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新、加载更多的列表(同 AutoListView)
 */
public class AutoListView2 extends AutoListView {

	public AutoListView2(Context context) {
		super(context);
	}

	public AutoListView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// circle
	/** the last scroll position and state that the screen's own scroll listener saw */
	public int firstVisibleItem, totalItemCount, scrollState;
}
