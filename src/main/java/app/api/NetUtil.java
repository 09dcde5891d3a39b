/*
 * Connectivity check through the application's static context, plus two click throttles. One
 * throttle keeps a single last-click time for all callers; the other keeps one time per view id.
 */
package app.api;

import android.util.SparseArray;

import com.jl.sh1.application.ChinaXingeAppcation;

/**
 * 网络状态与防重复点击
 */
public class NetUtil {

	private static long lastClickTime;
	private static final SparseArray<Long> clickTimes = new SparseArray<Long>();

	/** 当前是否联网 */
	public static boolean isConnected() {
		return NetworkUtils.isNetworkAvailable(ChinaXingeAppcation.getAppContext());
	}

	/** 一秒内的重复点击 */
	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		// The time is saved even when the click counts as fast, so a steady tap every 800 ms stays
		// fast on every tap.
		boolean fast = now - lastClickTime < 1000;
		lastClickTime = now;
		return fast;
	}

	/** 同一控件在间隔内的重复点击 */
	public static boolean isFastDoubleClick(int viewId, long interval) {
		long now = System.currentTimeMillis();
		Long last = clickTimes.get(viewId);
		clickTimes.put(viewId, now);
		// The first click on a view id is never fast. Example: interval 500 with clicks at 0 and
		// 300 ms makes the second click fast.
		return last != null && now - last < interval;
	}
}
