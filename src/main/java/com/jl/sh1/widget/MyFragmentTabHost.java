/*
 * Tab host where one tag acts as a button rather than a page. Choosing that tag reselects the
 * previously shown tag; any other tag switches normally and becomes the remembered one.
 */
package com.jl.sh1.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 底部标签页: 点到 noTabChangedTag 标签时不切换页面
 */
public class MyFragmentTabHost extends FragmentTabHost {
	private String currentTag;
	private String noTabChangedTag;

	public MyFragmentTabHost(Context context) {
		super(context);
	}

	public MyFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onTabChanged(String tabId) {
		// The tab id is compared against the tag, so while noTabChangedTag is null every tab
		// switches normally.
		if (tabId.equals(noTabChangedTag)) {
			// Switching back calls onTabChanged again with the old tag, which takes the normal
			// branch.
			setCurrentTabByTag(currentTag);
		} else {
			super.onTabChanged(tabId);
			currentTag = tabId;
		}
	}

	public void setNoTabChangedTag(String tag) {
		noTabChangedTag = tag;
	}
}
