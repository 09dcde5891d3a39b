/*
 * Turns a submission result code into user feedback. The progress dialog is always closed first.
 * Code 0 clears authInfo and restarts AuthInfoTask so the tiles repaint. Codes 1, 251–255, 257,
 * 258 and 404 each show a toast, and any other code is ignored silently.
 */
package app.order;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/**
 * 提交认证后的结果处理handler
 */
class AuthResultHandler extends Handler {
	final AuctionFragment fragment;
	AuthResultHandler(AuctionFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		fragment.dismissProgressDialog();
		switch (msg.what) {
		case 0:
			// 认证之后重新获取认证信息
			fragment.authInfo = null;
			new Thread(fragment.authInfoTask).start();
			ToastUtil.showToast(fragment.getActivity(), "认证成功！");
			break;
		case 1:
			ToastUtil.showToast(fragment.getActivity(), "您的帐户余额不足以支付此次操作！请到个人中心对您的个人帐户进行充值!");
			break;
		case 251:
			ToastUtil.showToast(fragment.getActivity(), "请先提交个人资料认证后再操作！");
			break;
		case 252:
			ToastUtil.showToast(fragment.getActivity(), "您的个人资料认证正在审核，请在审核通过后再进行此操作！");
			break;
		case 253:
			ToastUtil.showToast(fragment.getActivity(), "您已成功认证，请勿重复提交！");
			break;
		case 254:
			ToastUtil.showToast(fragment.getActivity(), "您的账户余额不足1000元，请先充值！");
			break;
		case 255:
			ToastUtil.showToast(fragment.getActivity(), "操作有误！");
			break;
		case 257:
			ToastUtil.showToast(fragment.getActivity(), "用户名有误或尚未登录！");
			break;
		case 258:
			ToastUtil.showToast(fragment.getActivity(), "您的帐户余额不足以支付此次认证！");
			break;
		case 404:
			ToastUtil.showToast(fragment.getActivity(), "网络异常！");
			break;
		default:
			break;
		}
	}
};
