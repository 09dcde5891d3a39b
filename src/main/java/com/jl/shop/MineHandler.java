/*
 * Applies results from MineActivity's background work to its views, and every message first hides
 * progressLayout. Codes 0 to 2 end the pull-to-refresh and show the user info, logged-out or
 * network-error state. Codes 3 and 4 build the cart badge in two steps, 5 and 6 toggle the message
 * dot, and 9, 10 and 404 open a screen or show a toast.
 */
package com.jl.shop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

import java.math.BigDecimal;

class MineHandler extends Handler {
	final MineActivity activity;

	MineHandler(MineActivity mineActivity) {
		activity = mineActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.scrollView.onRefreshComplete();
			activity.updateUserInfo();
			break;
		case 1:
			activity.scrollView.onRefreshComplete();
			activity.showLoggedOut();
			break;
		case 2:
			activity.scrollView.onRefreshComplete();
			activity.showNetworkError();
			break;
		case 3:
			// First badge step: the count restarts from ztCartInfo.amount, then shopCartTask runs
			// on a new thread to fetch the second amount.
			activity.cartCount = activity.ztCartInfo.amount;
			new Thread(activity.shopCartTask).start();
			break;
		case 4:
			// Second step adds shopCartInfo.amount, so 2 plus 3 shows 5; compareTo returns 1 only
			// above zero, so a zero total leaves the badge untouched.
			activity.cartCount = activity.cartCount.add(activity.shopCartInfo.amount);
			if (activity.cartCount.compareTo(new BigDecimal(0)) == 1) {
				activity.cartCountText.setVisibility(View.VISIBLE);
				activity.cartCountText.setText(activity.cartCount + "");
			}
			break;
		case 5:
			activity.messageDot.setVisibility(View.VISIBLE);
			break;
		case 6:
			activity.messageDot.setVisibility(View.GONE);
			break;
		case 9:
			Intent intent = new Intent(activity.getApplicationContext(),
					SelfHelpOpenningActivity.class);
			activity.startActivity(intent);
			break;
		case 10:
			ToastUtil.showToast(activity.getApplicationContext(), "您已开通展厅");
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常!");
			break;
		default:
			break;
		}
	}
}
