/*
 * Static helpers over a separate, unencrypted preferences file. Each guide key maps to one
 * boolean, which is false until markGuideShown sets it. Nothing here clears a flag.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录各页面的操作引导是否已显示过
 */
public class GuideStore {

	private static final String PREF_NAME = "guide_shown";

	public static boolean isGuideShown(Context context, String guideKey) {
		return prefs(context).getBoolean(guideKey, false);
	}

	public static void markGuideShown(Context context, String guideKey) {
		// commit writes synchronously, so a check right after this call already sees true.
		prefs(context).edit().putBoolean(guideKey, true).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
}
