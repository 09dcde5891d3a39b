/*
 * Scrolls a column bar sideways and shows a left or right shade view when content lies past that
 * edge. setParam stores the content and shade views. After that, each layout and each scroll
 * recomputes both shades from the current horizontal offset.
 */
package com.zxw.zxw_xinge.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 可横向滑动的栏目条, 两端有内容未显示时显示阴影
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
	private View content;
	private View shadeLeft, shadeRight;
	private int screenWidth;

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * content: 栏目内容, shadeLeft/shadeRight: 左右阴影, layout: 栏目条所在布局
	 */
	public void setParam(Activity activity, int screenWidth, View content, View shadeLeft, View shadeRight, View layout) {
		this.screenWidth = screenWidth;
		this.content = content;
		this.shadeLeft = shadeLeft;
		this.shadeRight = shadeRight;
		updateShades(getScrollX());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Widths are only known after layout, so the right shade is rechecked here as well as on
		// scroll.
		updateShades(getScrollX());
	}




	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateShades(l);
	}

	private void updateShades(int scrollX) {
		// Nothing happens until setParam has supplied all three views.
		if (content == null || shadeLeft == null || shadeRight == null) return;
		// The left shade shows only when the bar is scrolled away from its start.
		shadeLeft.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
		// Compares against the screenWidth given to setParam, not this view's width: with content
		// 900 wide and screen 480, scroll 400 gives 900 > 880 so the shade shows, and scroll 420
		// gives 900 > 900, false, so it hides.
		shadeRight.setVisibility(content.getWidth() > scrollX + screenWidth ? View.VISIBLE : View.GONE);
	}
}
