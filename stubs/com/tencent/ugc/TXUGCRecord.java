// Stand-in for the Tencent short-video SDK's recorder (a camera device, not rebuilt here).
// There is no camera: a recording is an empty file in the app's cache, reported to the listener
// when it stops; the background music is only kept by its id.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.IOException;

public class TXUGCRecord {
	private static TXUGCRecord instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TXRecordCommon.ITXVideoRecordListener listener;
	private String videoPath;
	private int bgmCount;

	private TXUGCRecord(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized TXUGCRecord getInstance(Context context) {
		if (instance == null) {
			instance = new TXUGCRecord(context);
		}
		return instance;
	}

	public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
		this.listener = listener;
	}

	public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
		return 0;
	}

	public void stopCameraPreview() {
	}

	/** 0 when recording starts */
	public int startRecord() {
		File file = new File(context.getCacheDir(), "TXUGC_" + System.currentTimeMillis() + ".mp4");
		try {
			file.createNewFile();
		} catch (IOException e) {
			return -1;
		}
		videoPath = file.getAbsolutePath();
		return 0;
	}

	public void pauseRecord() {
	}

	public void resumeRecord() {
	}

	public int stopRecord() {
		if (videoPath == null) {
			return -1;
		}
		final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
		result.retCode = TXRecordCommon.RECORD_RESULT_OK;
		result.videoPath = videoPath;
		videoPath = null;
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onRecordComplete(result);
				}
			}
		});
		return 0;
	}

	/** 背景音乐的 id */
	public int setBGM(String path) {
		return ++bgmCount;
	}

	public boolean playBGMFromTime(int startMs, int bgmId) {
		return true;
	}

	public boolean stopBGM() {
		return true;
	}

	public void setRecordSpeed(int speed) {
	}
}
