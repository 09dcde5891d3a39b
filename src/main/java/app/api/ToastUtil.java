/*
 * Static helpers shared across screens: toasts, dp/sp conversion and screen size, window dimming,
 * slide animations, keyboard control, input checks, string splitting, device and version lookups,
 * JPEG saving and link extraction. The only state is two precompiled regex patterns.
 * setBackgroundAlpha and undimOnDismiss work as a pair: dim the window when a popup opens, then
 * register the listener so alpha returns to 1 however the popup closes.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用界面与设备工具
 */
public class ToastUtil {

	/** 设备标识（ANDROID_ID） */
	public static String getDeviceId(Context context) {
		// ANDROID_ID can come back null, and it is mapped to an empty string so callers never get
		// null.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	// region 提示

	/** 短提示 */
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** 长提示 */
	public static void showLong(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/** 居中提示 */
	public static void showCenter(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}












	// endregion

	// region 尺寸与屏幕

	/** dp 转 px */
	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 gives
		// 27.5 + 0.5 = 28px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}




	/** sp 转 px */
	public static int sp2px(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}


	/** 屏幕宽度（px） */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** 屏幕高度（px） */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 设置窗口透明度（弹窗背景变暗） */
	public static void setBackgroundAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		// Exactly 1 means fully restored, so the dim flag is cleared; any other value turns
		// dimming on.
		if (alpha == 1f) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		activity.getWindow().setAttributes(lp);
	}

	/** 弹窗关闭（含返回键、点击外部）时恢复窗口透明度 */
	public static void undimOnDismiss(PopupWindow popup, final Activity activity) {
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(activity, 1f);
			}
		});
	}


	/** 自下而上滑入 */
	public static Animation showAnimation() {
		// Y moves from one full view height below its place (1) to its place (0) over 300 ms;
		// hideAnimation runs the reverse.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(300);
		return animation;
	}

	/** 自上而下滑出 */
	public static Animation hideAnimation() {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		animation.setDuration(300);
		return animation;
	}

	// endregion

	// region 键盘

	/** 显示或隐藏软键盘 */
	public static void setSoftInputVisible(Context context, View view, boolean visible) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null || view == null) {
			return;
		}
		if (visible) {
			// Focus goes to the view first so the keyboard has a target to attach to.
			view.requestFocus();
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		} else {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}


	// endregion

	// region 校验

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 手机号码（11 位，1 开头） */
	public static boolean isMobileNumber(String phone) {
		// Eleven digits are required: a 1, then 3 to 9, then nine more. Surrounding spaces are
		// trimmed away, and null is false.
		return phone != null && MOBILE.matcher(phone.trim()).matches();
	}




	/** 是否含表情字符（输入框不允许） */
	public static boolean containsEmoji(String text) {
		if (text == null) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Any surrogate half (characters beyond the basic plane) or a char from U+2600 to
			// U+27BF counts, and the first one found returns true.
			if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
				return true;
			}
		}
		return false;
	}

	/** 页面是否仍在 */
	public static boolean isActivityAlive(Context context) {
		if (context == null) {
			return false;
		}
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			return !activity.isFinishing() && !activity.isDestroyed();
		}
		// Only an Activity can be checked, so any other non-null context is reported alive.
		return true;
	}





	/** 是否已安装某应用 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Flag 0 asks for no extra info because only presence matters; a missing package
			// throws NameNotFoundException.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// endregion

	// region 字符串

	/** 按分隔符拆分，略去空段；分隔符为空时按逗号拆分 */
	public static String[] split(String str, String separator) {
		if (str == null) {
			return new String[0];
		}
		// A null or empty separator falls back to a comma. Pattern.quote makes the separator
		// literal, so "." or "|" split on that character rather than acting as regex.
		String sep = separator == null || separator.length() == 0 ? "," : separator;
		List<String> parts = new ArrayList<String>();
		for (String part : str.split(Pattern.quote(sep))) {
			// Empty pieces are dropped, so "a,,b," gives ["a","b"] and "" gives an empty array.
			if (part.length() > 0) {
				parts.add(part);
			}
		}
		return parts.toArray(new String[parts.size()]);
	}


	/** 当前时间按格式输出 */
	public static String formatNow(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	// endregion

	// region 设备与版本

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}


	/** 机型与系统版本 */
	public static String getDeviceInfo() {
		return Build.MODEL + "_" + Build.VERSION.RELEASE;
	}

	/** 本机 IPv4 地址 */
	public static String getIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					// A 4-byte raw address means IPv4. The first non-loopback match across all
					// interfaces wins, and "" is returned when none is found or enumeration
					// throws.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// 无网络接口
		}
		return "";
	}


	/** 保存图片为 JPEG */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		if (bitmap == null) {
			return false;
		}
		File file = new File(path);
		// Parent folders are created first so the stream can open; a bare file name has no parent
		// and skips this step.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality is 100 and the result is whatever compress reports; any exception, such as
			// an unopenable path, gives false.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (Exception e) {
			return false;
		}
	}

	// endregion

	// circle

	private static final Pattern LINK = Pattern.compile("(?:href=[\"']?)?(https?://[^\\s\"'<>]+)");

	/** 正文里的第一个链接（href 或 http 地址），没有时为 null */
	public static String decodeContent(String content) {
		if (content == null) {
			return null;
		}
		java.util.regex.Matcher m = LINK.matcher(content);
		// Group 1 holds the address alone, so an optional href= prefix and opening quote are
		// dropped. The address ends at whitespace, a quote or an angle bracket.
		return m.find() ? m.group(1) : null;
	}
}
