package com.jl.shop;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import app.api.ToastUtil;
import prefs.EncryptedPreferences;

/**
 * 应用版本信息；界面工具同 {@link ToastUtil}
 */
public class AppUtils {

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static void showToast(Context context, String message) {
		ToastUtil.showToast(context, message);
	}

	public static int dipToPx(Context context, float dp) {
		return ToastUtil.dip2px(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return ToastUtil.dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return ToastUtil.dip2px(context, dp);
	}

	public static int getScreenWidth(Context context) {
		return ToastUtil.getScreenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return ToastUtil.getScreenHeight(context);
	}

	public static boolean isActivityAlive(Context context) {
		return ToastUtil.isActivityAlive(context);
	}

	public static boolean isMobileNumber(String phone) {
		return ToastUtil.isMobileNumber(phone);
	}

	public static void setBackgroundAlpha(Activity activity, float alpha) {
		ToastUtil.setBackgroundAlpha(activity, alpha);
	}

	/** 已登录时 id 为保存的 USERID，否则为 "0" */
	public static LocalUserInfo getLocalUserInfo(Context context) {
		LocalUserInfo info = new LocalUserInfo();
		String userId = new EncryptedPreferences(context).getString("USERID", "");
		if (!userId.equals("")) {
			info.id = userId;
		}
		return info;
	}
}
