/*
 * Turns result codes posted by the background tasks into user feedback on the handler's looper
 * thread. It always dismisses the submit progress first. Then it either reloads the account info
 * or shows the message for that code.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

class AuthInfoHandler extends Handler
{
	final AuctionActivity activity;

	AuthInfoHandler(AuctionActivity instance) {
		activity = instance;
	}

	@Override
	public void handleMessage(Message msg)
	{
		activity.dismissSubmitProgress();

		switch (msg.what)
		{
			case 0:
				// On success the cached authInfo is cleared and loadAuthTask runs on a new thread,
				// so the account info is fetched again.
				activity.authInfo = null;
				// 刷新信息
				new Thread(activity.loadAuthTask).start();
				
				ToastUtil.showToast(activity.getApplicationContext(), "" );
				break;
			case 1:
				ToastUtil.showToast(activity.getApplicationContext(), "您的帐户余额不足以支付此次操作！请到个人中心对您的个人帐户进行充值!" );
				break;
			case 251:
				ToastUtil.showToast(activity.getApplicationContext(), "请先提交个人资料认证后再操作！" );
				break;
			case 252:
				ToastUtil.showToast(activity.getApplicationContext(), "您的个人资料认证正在审核，请在审核通过后再进行此操作！" );
				break;
			case 253:
				ToastUtil.showToast(activity.getApplicationContext(), "您已成功认证，请勿重复提交！" );
				break;
			case 254:
				ToastUtil.showToast(activity.getApplicationContext(), "您的账户余额不足1000元，请先充值！" );
				break;
			case 255:
				ToastUtil.showToast(activity.getApplicationContext(), "" );
				break;
			case 257:
				ToastUtil.showToast(activity.getApplicationContext(), "用户名有误或尚未登录！" );
				break;
			case 258:
				ToastUtil.showToast(activity.getApplicationContext(), "您的帐户余额不足以支付此次认证！" );
				break;
			case 404:
				ToastUtil.showToast(activity.getApplicationContext(), "" );
				break;
			// Any other code, including a server code outside this set, only dismisses the
			// progress and shows nothing.
			default:
				break;
		}
	}
}
