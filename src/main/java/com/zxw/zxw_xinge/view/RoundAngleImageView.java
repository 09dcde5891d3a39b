/*
 * Clips an ImageView's drawing to a rounded rectangle. The corner radius comes from radius(),
 * which subclasses override.
 */
package com.zxw.zxw_xinge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class RoundAngleImageView extends ImageView {
	private final Path clip = new Path();

	public RoundAngleImageView(Context context) {
		super(context);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 圆角半径 */
	protected float radius(int width, int height) {
		// 10 dp converted to pixels: on a density-2 screen the corners are 20 px.
		return 10 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = radius(getWidth(), getHeight());
		// The path is reused across draws, so it is cleared before the rectangle for the current
		// size is added.
		clip.reset();
		clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
		// save and restore keep the clip from affecting later drawing on the same canvas.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
