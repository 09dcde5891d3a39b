// Stand-in for Umeng share's share request: records each share and reports it to its listener as
// the platform would (onStart, then onResult), on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
	/** Every share made, oldest first. */
	public static final List<ShareAction> shares = Collections.synchronizedList(new ArrayList<ShareAction>());

	private final Activity activity;
	private SHARE_MEDIA platform;
	private UMShareListener listener;
	private BaseMediaObject media;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public ShareAction withMedia(BaseMediaObject media) {
		this.media = media;
		return this;
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}

	public BaseMediaObject getMedia() {
		return media;
	}

	public void share() {
		shares.add(this);
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				listener.onResult(platform);
			}
		});
	}
}
