/*
 * Turns the lookups that SearchContactTask and AddFriendTask run on AddContactActivity into UI. A
 * task first stores the response in the shared activity.result. It then posts what 0 when a
 * response came back, or 404 when none did.
 */
package com.jl.sh1.im;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.jl.shop.R;

import com.bumptech.glide.Glide;
import model.UserInfo;

// Referenced classes of package com.jl.sh1.im:
//            AddContactActivity

class AddContactHandler extends Handler {

	/**
	 * The activity whose views and shared result field every message reads.
	 */
	final AddContactActivity activity;

	AddContactHandler(AddContactActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Code 0 is the only success. Any other code shows an alert with the server's own
			// message.
			if (activity.result.getCode() == 0) {
				UserInfo userInfo = activity.result.getUserInfo();
				if (userInfo != null) {
					// Kept so AddFriendTask later sends this id as friend_uid.
					activity.contactName = userInfo.userId;
					activity.userLayout.setVisibility(View.VISIBLE);
					activity.nameView.setText(activity.searchName);
					Glide.with(activity).load(userInfo.portrait)
							.placeholder(R.drawable.tx1_120).error(R.drawable.tx1_120)
							.into(activity.avatarView);
				}
				// Existing contacts get a message button, others an add button
				if (ImManager.getInstance().getContactList().containsKey(activity.contactName)) {
					((Button) activity.findViewById(R.id.indicator))
							.setText("发消息");
				} else {
					((Button) activity.findViewById(R.id.indicator))
							.setText("添加");
				}
			} else {
				new EaseAlertDialog(activity, activity.result.getMessage()).show();
			}
			break;
		// Posted whenever a request brought back no response at all, whether from a search or an
		// add.
		case 404:
			new EaseAlertDialog(activity, "用户不存在，请重新输入").show();
			break;
		default:
			break;
		}
	}
}
