// Stand-in for EaseUI's user display helpers: with no user profile provider, a user shows by name
// with the default avatar.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public class EaseUserUtils {
	public static void setUserAvatar(Context context, String username, ImageView imageView) {
		imageView.setImageResource(android.R.drawable.sym_def_app_icon);
	}

	public static void setUserNick(String username, TextView textView) {
		if (textView != null) {
			textView.setText(username);
		}
	}
}
