// Stand-in for Umeng share's entry point (share and third-party sign-in services can't be had here):
// a third-party sign-in is refused, so login goes through the app's own form.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
	public static final int ACTION_AUTH = 0;
	private static UMShareAPI instance;

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				listener.onError(platform, ACTION_AUTH, new UnsupportedOperationException(platform + " sign-in is not available"));
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
