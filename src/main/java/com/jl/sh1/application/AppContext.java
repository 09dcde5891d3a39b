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
	public static synchronized ChinaXingeAppcation getInstance2() {
		return (ChinaXingeAppcation) appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public static boolean getBoolean2(String key, boolean defValue) {
		return getPrefs().getBoolean(key, defValue);
	}

	/**
	 * Before ChinaXingeAppcation.onCreate runs, getInstance2 returns null and this call throws.
	 */
	public static SharedPreferences getPrefs() {
		return getInstance2().getSharedPreferences(PREF_NAME,
				Context.MODE_MULTI_PROCESS);
	}

}
