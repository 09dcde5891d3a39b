/*
 * Clips an image to a circle by overriding the corner radius that RoundAngleImageView clips with.
 */
package com.zxw.zxw_xinge.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片
 */
public class CircleImageView extends RoundAngleImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected float radius(int width, int height) {
		// The radius is half the shorter side, so a 200×120 view gets 60 and its narrow side
		// becomes fully round.
		return Math.min(width, height) / 2f;
	}
}
