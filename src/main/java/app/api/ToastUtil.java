package app.api;

import android.content.Context;
import android.provider.Settings;

/**
 * 常用界面与设备工具
 */
public class ToastUtil {

	/** 设备标识（ANDROID_ID） */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
