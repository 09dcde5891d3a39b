package com.jl.sh1.asked;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/** 提问人的头像放进问题头部的圆形头像 */
class HeadImageTarget extends SimpleTarget<GlideDrawable> {
	final AskDetailActivity activity;

	HeadImageTarget(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
		activity.askHeadView.setImageDrawable(resource);
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		activity.askHeadView.setImageDrawable(errorDrawable);
	}
}
