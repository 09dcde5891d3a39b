package com.jl.shop;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.api.ToastUtil;

/**
 * QQ、微信授权回调：授权成功后用第三方帐号登录
 */
class WxAuthListener implements UMAuthListener {
	
	final LoginActivity activity;
	
	WxAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
		activity.accessToken = data.get("iconurl");
		activity.progressLayout.setVisibility(android.view.View.VISIBLE);
		activity.progressText.setText("登录中...");
		new Thread(new ThirdPartyLoginTask(this, platform, data)).start();
	}

	@Override
	public void onError(SHARE_MEDIA platform, int action, Throwable t) {
		ToastUtil.showToast(activity.getApplicationContext(), "授权失败");
	}

	@Override
	public void onCancel(SHARE_MEDIA platform, int action) {
		ToastUtil.showToast(activity.getApplicationContext(), "授权取消");
	}

}
