// Stand-in for the Tencent short-video SDK's recorder (a camera device, not rebuilt here): its settings, listener and result.
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {
	public static final int RECORD_RESULT_OK = 0;

	/** 摄像头预览设置 */
	public static class TXUGCSimpleConfig {
		public int videoQuality;
		public boolean isFront = true;
	}

	/** 录制结果 */
	public static class TXRecordResult {
		public int retCode;
		public String descMsg;
		public String videoPath;
	}

	public interface ITXVideoRecordListener {
		void onRecordEvent(int event, Bundle param);

		void onRecordProgress(long milliSecond);

		void onRecordComplete(TXRecordResult result);
	}
}
