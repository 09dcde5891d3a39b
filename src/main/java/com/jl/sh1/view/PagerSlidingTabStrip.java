/*
 * Tab strip for a ViewPager. setViewPager builds one TextView per page from the adapter's titles
 * in a horizontal row; a click moves the pager, and a page listener calls select. select restyles
 * every tab, scrolls the selected tab to the centre and requests a redraw, in which onDraw paints
 * the indicator under the current tab. The style setters store a value and run select again.
 */
package com.jl.sh1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签条: 每页一个标签, 点击切页, 当前页文字变色并画下划线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	private final LinearLayout tabs;
	private final Paint indicatorPaint = new Paint();
	private ViewPager pager;
	private int textColor = Color.DKGRAY, selectedTextColor = Color.BLACK;
	private int textSize = 28;
	private int current;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// fillViewport lets the inner row stretch to the strip's width, so expand mode has that
		// width to share.
		setFillViewport(true);
		// A HorizontalScrollView skips onDraw by default; turning this off lets the indicator be
		// painted.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(Color.RED);
	}

	/** expand: 为 false 时标签按文字宽度排开, 否则平分宽度 */
	public void setViewPager(ViewPager pager, final boolean expand) {
		this.pager = pager;
		// Old tabs are removed, so a repeat call rebuilds the row from the adapter's current
		// pages.
		tabs.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// The click listener captures this final copy of the loop index.
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 splits the row evenly. Otherwise each tab is as wide as its
			// text plus 24 px of padding on each side.
			tabs.addView(tab, expand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		// Styles the tabs for the page already showing, since the listener fires only on later
		// changes.
		select(pager.getCurrentItem());
	}


	private void select(int position) {
		current = position;
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setTextColor(i == position ? selectedTextColor : textColor);
		}
		View tab = tabs.getChildAt(position);
		// Scrolls so the tab's centre lines up with the strip's centre. With tab left 600, tab
		// width 200 and strip width 400: 600 - (400-200)/2 = 500. HorizontalScrollView clamps
		// targets that are out of range.
		if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		invalidate();
	}

	public void setIndicatorColor(int color) {
		indicatorPaint.setColor(color);
		invalidate();
	}

	public void setTextColor(int color) {
		textColor = color;
		select(current);
	}

	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
		select(current);
	}

	/** 文字大小, 单位像素 */
	public void setTextSize(int px) {
		textSize = px;
		select(current);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabs.getChildAt(current);
		// The indicator is 6 px tall along the bottom edge and spans the current tab's left and
		// right in content coordinates, so it scrolls with the tabs.
		if (tab != null) canvas.drawRect(tab.getLeft(), getHeight() - 6, tab.getRight(), getHeight(), indicatorPaint);
	}
}
