/*
 * Connectivity check through ConnectivityManager, plus a blank-string test.
 */
package app.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network info means no connection.
		return info != null && info.isConnected();
	}


	public static boolean isEmpty(String text) {
		// Whitespace counts as empty. Example: "  " gives true, and null does too.
		return text == null || text.trim().length() == 0;
	}
}
