// Stand-in for the Tencent video SDK's log (not rebuilt here): hands on to android.util.Log.
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
