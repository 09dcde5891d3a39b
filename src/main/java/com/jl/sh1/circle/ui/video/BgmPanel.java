/*
 * Layout-inflated panel that holds the background-music list view.
 */
package com.jl.sh1.circle.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jl.shop.R;

/**
 * 录制页的背景音乐面板，bgmList 列出可选的音乐
 */
public class BgmPanel extends LinearLayout {
	public ListView bgmList;

	public BgmPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The list is looked up only once inflation has finished, so bgmList stays null before
		// onFinishInflate runs.
		bgmList = (ListView) findViewById(R.id.bgm_list);
	}
}
