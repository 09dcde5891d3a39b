// Stand-in for the Easemob IM SDK's log: hands on to android.util.Log.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
