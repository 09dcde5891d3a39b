package com.jl.sh1.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences live in one file opened with MODE_MULTI_PROCESS and go through the context stored by
 * ChinaXingeAppcation.onCreate.
 */
public class AppContext extends ChinaXingeAppcation {

	// region 配置数据
	private static String PREF_NAME = "creativelocker.pref";

	// endregion
	@Override
	public void onCreate() {
		super.onCreate();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getPrefs().getBoolean(key, defValue);
	}

	/**
	 * Before ChinaXingeAppcation.onCreate runs, getAppContext returns null and this call throws.
	 */
	public static SharedPreferences getPrefs() {
		return getAppContext().getSharedPreferences(PREF_NAME,
				Context.MODE_MULTI_PROCESS);
	}

}
