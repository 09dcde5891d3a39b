// Stand-in for the NodeMedia live player (a video renderer, not rebuilt here): keeps the stream it is given and reports start and stop to its delegate.
package cn.nodemedia;

import android.content.Context;
import android.view.SurfaceView;

public class LivePlayer {

	/** 播放事件回调 */
	public interface LivePlayerDelegate {
		void onEventCallback(int event, String msg);
	}

	private static LivePlayerDelegate delegate;
	private static String url;

	public static void init(Context context) {
	}

	public static void setUIVIew(SurfaceView view) {
	}

	public static void setBufferTime(int time) {
	}

	public static void setMaxBufferTime(int time) {
	}

	public static void setDelegate(LivePlayerDelegate d) {
		delegate = d;
	}

	/** The stream being played, or null when stopped. */
	public static String getUrl() {
		return url;
	}

	public static int startPlay(String playUrl) {
		url = playUrl;
		report(1001, "开始播放");
		return 0;
	}

	public static int stopPlay() {
		if (url != null) {
			url = null;
			report(1004, "停止播放");
		}
		return 0;
	}

	private static void report(int event, String msg) {
		if (delegate != null) {
			delegate.onEventCallback(event, msg);
		}
	}
}
