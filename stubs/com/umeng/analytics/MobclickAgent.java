// Stand-in for Umeng analytics: keeps the events (page resumes and pauses) it is given.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
	public static final List<String> events = new ArrayList<String>();

	public static void onResume(Context context) {
		events.add("resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		events.add("pause " + context.getClass().getName());
	}
}
