/*
 * A value read by BarrageView.show; all three fields are final and set once.
 */
package com.jl.sh1.news.view;

/**
 * 一条弹幕：文字、颜色资源，以及是否加阴影（在视频上更易读）。
 */
public class BarrageItem {
	public final String text;
	public final int colorRes;
	public final boolean shadow;

	public BarrageItem(String text, int colorRes, boolean shadow) {
		this.text = text;
		this.colorRes = colorRes;
		this.shadow = shadow;
	}
}
