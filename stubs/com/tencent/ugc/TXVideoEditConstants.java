// Stand-in for the Tencent short-video SDK (video editing, not rebuilt here): the result and info records its callers read.
package com.tencent.ugc;

public class TXVideoEditConstants {
	public static final int GENERATE_RESULT_OK = 0;
	public static final int GENERATE_RESULT_FAILED = -1;

	/** 生成视频的结果 */
	public static class TXGenerateResult {
		public int retCode;
		public String descMsg;
	}

	/** 视频信息 */
	public static class TXVideoInfo {
		public long duration;
		public int width;
		public int height;
		public long fileSize;
	}
}
