package com.jl.sh1.im;

import android.content.Context;

/**
 * IM 模块入口（环信）
 */
public class ImManager {
	private static ImManager instance;
	Context appContext;

	public static synchronized ImManager getInstance() {
		if (instance == null) {
			instance = new ImManager();
		}
		return instance;
	}

	public void init(Context context) {
		appContext = context;
	}
}
