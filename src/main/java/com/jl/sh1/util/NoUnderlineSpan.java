/*
 * Text span that recolours linked text and removes its underline. The colour string is parsed once
 * in the constructor, so a bad string fails there with IllegalArgumentException.
 */
package com.jl.sh1.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 去掉下划线并设置文字颜色（用于自动识别的电话号码等链接）
 */
public class NoUnderlineSpan extends UnderlineSpan {
	private final int color;

	public NoUnderlineSpan(String color) {
		this.color = Color.parseColor(color);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(false);
	}
}
