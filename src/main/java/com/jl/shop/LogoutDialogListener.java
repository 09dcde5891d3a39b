/*
 * Carries out logout when the confirm button is pressed. It resets the message icon, clears the
 * saved login keys and notifies MineActivity's handler with message 1. It then resets chat login
 * state, the sliding menu and the IM session.
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import app.data.ChatLoginManager;
import com.zxw.zxw_xinge.view.SlidingMenuFactory;
import com.jl.sh1.im.util.ImUtils;

class LogoutDialogListener implements DialogInterface.OnClickListener {

	final MineActivity activity;
	LogoutDialogListener(MineActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Drawable drawableBottom = activity.getResources().getDrawable(
				R.drawable.znx);
		// Both bounds use the drawable's minimum width, so the icon is drawn as a square.
		drawableBottom.setBounds(0, 0,
				drawableBottom.getMinimumWidth(),
				drawableBottom.getMinimumWidth());
		activity.messageText.setCompoundDrawables(null,
				drawableBottom, null, null);
		activity.prefs.newEditor().remove("USERID")
				.commit();
		activity.prefs.newEditor().remove("FORUMID")
				.commit();
		activity.prefs.newEditor().putBoolean("CIRCLE", false)
				.commit();
		activity.handler
				.sendEmptyMessage(1);
		ChatLoginManager.loadUserInfo();
		SlidingMenuFactory.reset(activity);
		ImUtils.logout();
	}
}
