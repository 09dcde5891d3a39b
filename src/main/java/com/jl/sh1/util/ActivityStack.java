/*
 * Static state shared by the picture-picking flow: the open activities and the picture counts.
 * This class itself does not enforce any of them.
 */
package com.jl.sh1.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图流程中打开的页面，发布完成或退出时一并关闭
 */
public class ActivityStack {
	public static List<Activity> activities = new ArrayList<Activity>();
	/** 最多可选图片数 */
	public static int maxCount = 9;
	/** 本次还可选的图片数 */
	public static int remaining = 0;
}
