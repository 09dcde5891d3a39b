/*
 * Builds one banner page: an ImageView stretched with FIT_XY, whose image Glide loads from the url
 * after this method returns.
 */
package com.jl.sh1.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 轮播图的单页：铺满的 ImageView，图片从网址加载
 */
public class BannerLoader {

	public static ImageView createImageView(Context context, String url) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		Glide.with(context).load(url).into(imageView);
		return imageView;
	}

}
