/*
 * On confirm, fills the activity's shared params with the target id, flag, user id, chosen amount
 * and a signed user id. It then starts WXPayEntryActivity for a result, passing the amount as num,
 * the id as oid and an empty tp.
 */
package com.jl.sh1.news;

import android.content.DialogInterface;
import android.content.Intent;

import com.jl.sh1.wxapi.WXPayEntryActivity;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;

/**
 * 确认赞赏：记下要提交的赞赏（文章或直播 id、类型、用户、金额），再去支付（请求码 0），支付成功后 SubmitTask 提交
 */
class ConfirmGiveListener implements DialogInterface.OnClickListener {
	final GiveActivity activity;

	ConfirmGiveListener(GiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cleared first so that only this gift's pairs are in the list when it is sent later.
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("id", activity.newsId));
		activity.params.add(new BasicNameValuePair("flag", activity.flag + ""));
		activity.params.add(new BasicNameValuePair("us_id", activity.userId));
		activity.params.add(new BasicNameValuePair("money", activity.selectedAmount));
		activity.params.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(activity.userId + "YOUR_SIGN_SALT")));
		Intent intent = new Intent(activity, WXPayEntryActivity.class);
		intent.putExtra("num", activity.selectedAmount);
		intent.putExtra("oid", activity.newsId);
		intent.putExtra("tp", "");
		activity.startActivityForResult(intent, 0);
	}
}
