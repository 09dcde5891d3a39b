/*
 * Forwards progress-bar seeks from VideoEditerView to the editor activity. Both intermediate seeks
 * and the final position are logged under the TCVideoEditerActivity tag and passed to seekTo, so
 * the preview follows the drag and settles on its end point.
 */
package com.app.circle;

import com.jl.sh1.circle.ui.video.VideoEditerView;
import com.tencent.liteav.basic.log.TXCLog;

class VideoEditerSeekListener implements VideoEditerView.OnVideoProgressListener{
	final TCVideoEditerActivity activity;
	VideoEditerSeekListener(final TCVideoEditerActivity act){
		activity=act;
	}

	@Override
	public void onVideoProgressSeek(long currentTimeMs) {
		TXCLog.i("TCVideoEditerActivity", "onVideoProgressSeek, currentTimeMs = " + currentTimeMs);
		activity.seekTo(currentTimeMs);
	}

	@Override
	public void onVideoProgressSeekFinish(long currentTimeMs) {
		TXCLog.i("TCVideoEditerActivity", "onVideoProgressSeekFinish, currentTimeMs = " + currentTimeMs);
		activity.seekTo(currentTimeMs);
	}
}
