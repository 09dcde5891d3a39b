// Stand-in for the JPush SDK (a push service that can't be had here): keeps its state in memory.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	private static boolean stopped = true;

	public static void init(Context context) {
		stopped = false;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
