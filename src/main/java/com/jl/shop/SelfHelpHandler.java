package com.jl.shop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import com.jl.sh1.geye.GeyeOpeningActivity;
import com.jl.sh1.zhanting.CreateZhanTingActivity;

/**
 * The self-service checks' answers: 0 no hall (or expired) opens the hall's creation, 1 the hall
 * is open; 2 no shop applied and 4 refused open the shop's application, 3 the shop is open.
 */
class SelfHelpHandler extends Handler {
	final SelfHelpOpenningActivity activity;

	SelfHelpHandler(SelfHelpOpenningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case 0:
			activity.startActivity(new Intent(activity, CreateZhanTingActivity.class).putExtra("money", activity.money));
			break;
		case 1:
			ToastUtil.showToast(activity, "您已开通展厅");
			break;
		case 2:
		case 4:
			activity.startActivity(new Intent(activity, GeyeOpeningActivity.class));
			break;
		case 3:
			ToastUtil.showToast(activity, "您已开通鸽业，可使用电脑登录管理；手机管理平台正在开发中，敬请期待！");
			break;
		default:
			ToastUtil.showToast(activity, "网络异常!");
			break;
		}
	}
}
