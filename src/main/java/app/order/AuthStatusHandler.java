/*
 * Paints AuctionFragment from authInfo once AuthInfoTask finishes, and hides the progress layout
 * first in every case. Message 0 fills the deposit amount and sets the headline, icon and action
 * button from depositAuth. It sets the three level labels from profileAuth, depositAuth and
 * vipAuth, and the explanation from profile and deposit together. Message 1 shows a network-error
 * toast. A value of "1" counts as passed and any other value as not passed.
 */
package app.order;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

import com.jl.shop.R;

class AuthStatusHandler extends Handler {
	final AuctionFragment fragment;
	
	AuthStatusHandler(AuctionFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		// The loading layout is hidden whatever the outcome, so a failed fetch does not leave it
		// showing.
		fragment.proLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			// The action button is made visible only after a successful fetch.
			fragment.auctionActionText.setVisibility(View.VISIBLE);
			// 保证金额度
			fragment.auth4Text.setText(fragment.authInfo.safeMoney);

			/* 拍卖保证金二级认证 */
			if (fragment.authInfo.depositAuth.equals("1")) {
				// Deposit passed gives a green button with white text; otherwise the button gets a
				// drawable background and grey text.
				fragment.auctionText.setText(R.string.notauction_1);
				fragment.auctionIcon
						.setImageResource(R.drawable.autherized_true);
				fragment.auctionActionText
						.setText(R.string.notauction_4);
				fragment.auctionActionText
						.setBackgroundColor(Color.parseColor("#64c961"));
				fragment.auctionActionText.setTextColor(Color.WHITE);

			} else {
				fragment.auctionText.setText(R.string.notauction_2);
				fragment.auctionIcon
						.setImageResource(R.drawable.autherized_false);
				fragment.auctionActionText
						.setText(R.string.notauction_3);
				fragment.auctionActionText
						.setBackgroundResource(R.drawable.auctionl_shape);
				fragment.auctionActionText.setTextColor(Color
						.parseColor("#ABABAB"));

			}

			/* 设置认证结果颜色 */

			if (fragment.authInfo.profileAuth.equals("1")) {
				fragment.auth1Text.setText(R.string.alauction);
				fragment.auth1Text.setTextColor(Color.parseColor("#08C72B"));
			} else {
				fragment.auth1Text.setText(R.string.notauction);
				fragment.auth1Text.setTextColor(Color.parseColor("#9E9E9E"));
			}

			if (fragment.authInfo.depositAuth.equals("1")) {
				fragment.auth2Text.setTextColor(Color.parseColor("#08C72B"));
				fragment.auth2Text.setText(R.string.alauction);
				fragment.auctionImage
						.setBackgroundResource(R.drawable.autherized_autherized);
			} else {
				fragment.auth2Text.setText(R.string.notauction);
				fragment.auth2Text.setTextColor(Color.parseColor("#9E9E9E"));
			}

			if (fragment.authInfo.vipAuth.equals("1")) {
				fragment.auth3Text.setTextColor(Color.parseColor("#08C72B"));
				fragment.auth3Text.setText(R.string.alauction);
			} else {
				fragment.auth3Text.setTextColor(Color.parseColor("#9E9E9E"));
				fragment.auth3Text.setText(R.string.notauction);
			}

			// The overall pass needs both profile and deposit, and VIP does not count. For
			// example, profile "1", deposit "1" and vip "0" still shows the congratulation text.
			if ((fragment.authInfo.profileAuth.equals("1"))
					&& fragment.authInfo.depositAuth.equals("1")) {
				fragment.auctionText.setTextColor(Color.parseColor("#08C72B"));
				fragment.explainText.setText("恭喜，您已通过拍卖认证!");
			} else {
				fragment.auctionText.setTextColor(Color.parseColor("#333333"));
				fragment.explainText.setText("必须通过一级和二级认证才能使用拍鸽功能");
			}
			break;
		case 1:
			ToastUtil.showToast(fragment.getActivity(), "网络异常!");
			break;

		default:
			break;
		}

	};
};
