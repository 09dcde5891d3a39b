/*
 * Looks up resources by name through a static context that init must set first; every lookup fails
 * until init runs.
 */
package com.jl.sh1.util;

import android.content.Context;

/**
 * 按名称取资源（相册选图页使用），页面创建时先调用 init
 */
public class ActivityHelper {
	private static Context context;

	public static void init(Context ctx) {
		// Only the application context is kept, so the static field does not hold on to an
		// Activity.
		context = ctx.getApplicationContext();
	}




	public static String getString(String name) {
		// getIdentifier returns 0 for an unknown name, and getString(0) then throws
		// Resources.NotFoundException.
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}

	public static int getId(String name) {
		// Returns 0 when no id has this name.
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static int getLayout(String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getDrawable(String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
