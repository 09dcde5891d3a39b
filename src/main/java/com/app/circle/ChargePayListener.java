package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jl.shop.R;

import image.ImageLoader;
import model.CircleUser;

/** 用户资料到达: 填头部(头像、昵称、认证、关注粉丝数、简介)和关注键; 读的是缓存时再请求一次服务器 */
class ChargePayListener extends Handler {
	final CircleMineActivity activity;

	ChargePayListener(CircleMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.hasCache) {
			activity.hasCache = false;
			activity.loadUserDetail(1);
		}
		if (msg.what != 0) {
			return;
		}
		CircleUser user = (CircleUser) msg.obj;
		activity.userInfo = user;
		activity.usernameText.setText(user.nickName);
		activity.middleTitle.setText(user.nickName);
		activity.attentionCount.setText("关注 " + user.attentionCount);
		activity.fansCount.setText("粉丝 " + user.fansCount);
		activity.introText.setText(user.about.equals("") ? "这家伙很懒，什么也没留下" : user.about);
		activity.authIcon.setVisibility(user.authFlag.equals("0") ? View.GONE : View.VISIBLE);
		ImageLoader.with(activity).load(user.avatarUrl).placeholder(R.drawable.tx1_120).error(R.drawable.tx1_120)
				.into(activity.headImage);
		activity.attentionButton.setText(user.followState == 1 ? "已关注" : "+ 关注");
	}
}
