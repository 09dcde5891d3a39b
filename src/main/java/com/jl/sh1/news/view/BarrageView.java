/*
 * A frame that shows barrage texts. add posts each item to the UI thread, show builds a TextView
 * on a random line and slides it across, and the view is removed when the slide ends. release
 * stops and clears everything and blocks later items.
 */
package com.jl.sh1.news.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 弹幕层：每条弹幕从右向左飘过，随机一行，飘完即移除。
 */
public class BarrageView extends FrameLayout {
	private static final int LINES = 4;
	private static final long DURATION = 6000;
	private final Random random = new Random();
	private boolean released = false;

	public BarrageView(Context context) {
		super(context);
	}

	public BarrageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 可在任意线程调用 */
	public void add(final BarrageItem item) {
		// Posting moves the view work onto the UI thread whatever thread calls add.
		post(new Runnable() {
			@Override
			public void run() {
				show(item);
			}
		});
	}

	private void show(BarrageItem item) {
		// Items still queued when release ran are dropped here.
		if (released) {
			return;
		}
		final TextView text = new TextView(getContext());
		text.setText(item.text);
		text.setSingleLine(true);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		text.setTextColor(getResources().getColor(item.colorRes));
		if (item.shadow) {
			text.setShadowLayer(2f, 1f, 1f, Color.BLACK);
		}
		// Splits the height into 4 lines. With a height of 400 the line height is 100 and the top
		// margins are 0, 100, 200 or 300.
		int lineHeight = getHeight() / LINES;
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = lineHeight * random.nextInt(LINES);
		addView(text, params);
		// The new text has not been laid out yet, so it is measured here to get a width for the
		// end point.
		text.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		// Moves from the right edge (x = width) to minus the text width, so the text starts just
		// off screen on the right and ends fully off screen on the left.
		TranslateAnimation move = new TranslateAnimation(getWidth(), -text.getMeasuredWidth(), 0, 0);
		move.setDuration(DURATION);
		move.setInterpolator(new LinearInterpolator());
		move.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The removal is posted to run after the end callback rather than inside it.
				post(new Runnable() {
					@Override
					public void run() {
						removeView(text);
					}
				});
			}
		});
		text.startAnimation(move);
	}

	/** 页面销毁时清掉所有弹幕，之后不再显示 */
	public void release() {
		released = true;
		// Clears the running slides before the views are removed.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.clearAnimation();
		}
		removeAllViews();
	}
}
