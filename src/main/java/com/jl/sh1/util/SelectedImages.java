/*
 * Static lists and counters shared by the pages that pick and post images. Every field is mutable
 * global state, so a change made on one page is seen by the others and lasts until some page
 * resets it.
 */
package com.jl.sh1.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖、投稿等页面共用的已选图片
 */
public class SelectedImages {
	/** 相册中勾选的图片 */
	public static List<ImageItem> images = new ArrayList<ImageItem>();
	/** 发布页显示的图片 */
	public static List<ImageItem> items = new ArrayList<ImageItem>();
	public static List<String> paths = new ArrayList<String>();
	/** 已选数量 */
	public static int count = 0;
	public static int displayedCount = 0;
	public static int loadedCount = 0;
	/** 打开相册的页面类型 */
	public static int mode = 0;
	/** 本次还可选的图片数 */
	public static int remaining = 0;
}
