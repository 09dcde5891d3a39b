// Stand-in for the Tencent live/video player SDK (a renderer, not rebuilt here): the event codes and bundle keys its callers read.
package com.tencent.rtmp;

public class TXLiveConstants {
	public static final int PLAY_EVT_PLAY_BEGIN = 1;
	public static final int PLAY_EVT_PLAY_PROGRESS = 2;
	public static final int PLAY_EVT_PLAY_END = 3;
	public static final int PLAY_ERR_NET_DISCONNECT = -1;

	public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
	public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
}
