/*
 * Applies auction authorization results to AuctionActivity on the handler's looper thread. Every
 * message first hides auctionProgress. Message 0 reads activity.authInfo and sets the status
 * labels, icon, image and action text for the profile, deposit and VIP checks, then sets the
 * overall verdict. Message 1 only shows a toast, and any other code only hides the progress. A
 * check counts as passed only when its field equals the string "1".
 */
package com.jl.shop;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ToastUtil;

class AuctionStatusHandler extends Handler {
	final AuctionActivity activity;
	
	AuctionStatusHandler(AuctionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		activity.auctionProgress.setVisibility(RelativeLayout.GONE);
		
		switch (msg.what) {
		case 0:
			activity.auctionActionText.setVisibility(TextView.VISIBLE);
			
			activity.authStatus4.setText(activity.authInfo.safeMoney);
			
			// The deposit flag alone decides the headline text, the icon and the action button's
			// look; any value other than "1" takes the not-passed branch.
			if (!activity.authInfo.depositAuth.equals("1")) {
				activity.auctionText.setText(R.string.notauction_2);
				activity.auctionIcon.setImageResource(R.drawable.autherized_false);
				activity.auctionActionText.setText(R.string.notauction_3);
				activity.auctionActionText.setBackgroundResource(R.drawable.auctionl_shape);
				activity.auctionActionText.setTextColor(Color.parseColor("#ABABAB"));
			}
			else {
				activity.auctionText.setText(R.string.notauction_1);
				activity.auctionIcon.setImageResource(R.drawable.autherized_true);
				activity.auctionActionText.setText(R.string.notauction_4);
				activity.auctionActionText.setBackgroundColor(Color.parseColor(""));
				activity.auctionActionText.setTextColor(Color.parseColor("#FFFFFF"));
			}
			
			// The level-one label follows profileAuth.
			if (activity.authInfo.profileAuth.equals("1")) {
				activity.authStatus1.setText(R.string.alauction);
				activity.authStatus1.setTextColor(Color.parseColor(""));
			}
			else {
				activity.authStatus1.setText(R.string.notauction);
				activity.authStatus1.setTextColor(Color.parseColor(""));
			}
			
			// The level-two label follows depositAuth; only the passed case also changes the
			// auctionImage background.
			if (activity.authInfo.depositAuth.equals("1")) {
				activity.authStatus2.setTextColor(Color.parseColor(""));
				activity.authStatus2.setText(R.string.alauction);
				activity.auctionImage.setBackgroundResource(R.drawable.autherized_autherized);
			}
			else {
				activity.authStatus2.setText(R.string.notauction);
				activity.authStatus2.setTextColor(Color.parseColor(""));
			}
			
			// The VIP label follows vipAuth, which plays no part in the verdict below.
			if (activity.authInfo.vipAuth.equals("1")) {
				activity.authStatus3.setTextColor(Color.parseColor(""));
				activity.authStatus3.setText(R.string.alauction);
			}
			else {
				activity.authStatus3.setTextColor(Color.parseColor(""));
				activity.authStatus3.setText(R.string.notauction);
			}
			
			// The verdict needs both profile and deposit passed and ignores VIP. For example,
			// profile "1", deposit "1" and vip "0" still shows the success message, while profile
			// "1" and deposit "0" shows the message that both levels are required.
			if (activity.authInfo.profileAuth.equals("1") && activity.authInfo.depositAuth.equals("1")) {
				activity.auctionText.setTextColor(Color.parseColor(""));
				activity.auctionExplain.setText("恭喜，您已通过拍卖认证!");
			}
			else {
				activity.auctionText.setTextColor(Color.parseColor(""));
				activity.auctionExplain.setText("必须通过一级和二级认证才能使用拍鸽功能");
			}
			
			break;
		
		// Message 1 leaves every label as it was and only shows a toast.
		case 1:
			ToastUtil.showToast(activity.getApplicationContext(), "");
			break;
		
		}
		
	}
	
}
