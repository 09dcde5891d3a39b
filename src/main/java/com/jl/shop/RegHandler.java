/*
 * Turns message codes from the registration worker threads into UI changes, toasts, new worker
 * threads or the activity's result. Each worker stores its reply in a RegActivity field
 * (firstResult, secondResult, thirdResult, registerInfo, expectedCode or regMode) before sending,
 * and the matching case reads that field. Registration replies send their server status parsed as
 * an int, so the status lands directly on one of these cases. After the switch, every message
 * hides progress and loading.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ImageLoader;
import app.api.ToastUtil;

@SuppressLint("HandlerLeak")
class RegHandler extends Handler {

	final RegActivity activity;

	RegHandler(RegActivity registerActivity) {
		this.activity = registerActivity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			
			new Thread(activity.regTask).start();
			break;
		case 1:
			ToastUtil.showToast(activity.getApplicationContext(),
					activity.registerInfo.message);
			break;
		// regMode reaches this parse only when RegLoadStateRunnable found it non-empty. Mode 0
		// shows codeLayout and loads a captcha. Mode 1 shows codeLayout2. Mode 2 hides both. Mode
		// 3 shows both plus the title line and loads a captcha. Other numbers change nothing.
		case 2:
			// 加载注册状态

			switch (Integer.parseInt(activity.regMode)) {
			case 0:
				new Thread(activity.refreshCodeTask).start();
				activity.titleLine.setVisibility(View.GONE);
				activity.codeLayout2.setVisibility(View.GONE);
				activity.codeLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				activity.titleLine.setVisibility(View.GONE);
				activity.codeLayout2.setVisibility(View.VISIBLE);
				activity.codeLayout.setVisibility(View.GONE);
				break;
			case 2:

				activity.titleLine.setVisibility(View.GONE);
				activity.codeLayout2.setVisibility(View.GONE);
				activity.codeLayout.setVisibility(View.GONE);

				break;
			case 3:

				new Thread(activity.refreshCodeTask).start();
				activity.titleLine.setVisibility(View.VISIBLE);
				activity.codeLayout2.setVisibility(View.VISIBLE);
				activity.codeLayout.setVisibility(View.VISIBLE);

				break;
			}
			break;
		case 3:
			activity.codeImage.setVisibility(View.VISIBLE);
			break;

		// Status "0" keeps the returned value in expectedCode2 and starts smsTimer; any other
		// status only shows a toast.
		case 4:
			// 短信验证码第一次请求

			if (activity.firstResult.status.equals("0")) {
				activity.expectedCode2 = activity.firstResult.value;
				activity.smsTimer.start();
				ToastUtil.showToast(activity.getApplicationContext(),
						"\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
			} else {
				ToastUtil.showToast(activity.getApplicationContext(),
						"");
			}
			break;
		case 5:
			// 检查用户名是否注册
			if (!activity.thirdResult.status.equals("0")) {
				ToastUtil.showToast(activity.getApplicationContext(),
						activity.thirdResult.message);
			}
			break;

		case 6:
			// Sent by RegSaveRunnable. The name and password go back to the caller with RESULT_OK
			// before the activity finishes.
			final Intent data = new Intent();
			data.putExtra("name", activity.username);
			data.putExtra("", activity.password);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			ToastUtil.showToast(
					activity.getApplicationContext(),
					"");
			break;

		// Status "0" starts a further request on smsCodeTask, "2" keeps the returned code, and any
		// other status shows the server message.
		case 10:
			// 检查短信验证码请求返回
			if (activity.secondResult.status.equals("2")) {
				activity.expectedCode2 = activity.secondResult.value;
				ToastUtil.showToast(activity.getApplicationContext(),
						activity.secondResult.message);
			} else if (activity.secondResult.status.equals("0")) {
				new Thread(activity.smsCodeTask).start();
			} else {
				ToastUtil.showToast(activity.getApplicationContext(),
						activity.secondResult.message);
			}
			break;

		// Sent after RegFetchInfoCheckRunnable stored a status "2" code. On a mismatch, phoneInput
		// is cleared and nothing is submitted.
		case 11:
			// 验证码一致时提交注册
			if (activity.expectedCode.equals(activity.codeInput)) {
				new Thread(new RegSubmitRunnable(this)).start();
			} else {
				activity.phoneInput.setText("");
				ToastUtil
						.showToast(activity.getApplicationContext(),
								"");
			}
			break;
		case 12:

			ToastUtil.showToast(activity.getApplicationContext(),
					activity.secondResult.message);
			break;

		// expectedCode was filled by RegLoadCaptchaRunnable, which sends 14 only when the value is
		// non-empty.
		case 14:
			// 加载图形验证码
			activity.codeImage.setImageBitmap(ImageLoader.getInstance().loadBitmap(
					activity.expectedCode));
			break;
		case 202:
			ToastUtil.showToast(activity.getApplicationContext(),"\u8bf7\u68c0\u67e5\u7528\u6237\u540d\u8f93\u5165\u662f\u5426\u5408\u6cd5\uff01");
			break;
		case 203:
			// 检查用户名是否注册返回
			ToastUtil.showToast(activity.getApplicationContext(),"\u6b64\u4f1a\u5458\u540d\u5df2\u88ab\u6ce8\u518c\uff0c\u8bf7\u66f4\u6362\u4f1a\u5458\u540d\uff01");
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "");
			break;
		default:
			break;
		}
		activity.hideProgress();
		activity.hideLoading();
	}

}
