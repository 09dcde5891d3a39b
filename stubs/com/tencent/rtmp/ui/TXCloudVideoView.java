// Stand-in for the Tencent live/video player SDK (a renderer, not rebuilt here): the view a player draws into, a plain frame.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
	public TXCloudVideoView(Context context) {
		super(context);
	}

	public TXCloudVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void disableLog(boolean disable) {
	}

	public void setLogText(Bundle status, Bundle event, int eventId) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
