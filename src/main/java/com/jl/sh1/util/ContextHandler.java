/*
 * Handler bound to the context's main looper, so its messages and posted runnables run on the main
 * thread, whichever thread creates it.
 */
package com.jl.sh1.util;

import android.content.Context;
import android.os.Handler;

/**
 * 在 context 所在主线程处理消息的 Handler
 */
public class ContextHandler extends Handler {

	public ContextHandler(Context context) {
		super(context.getMainLooper());
	}
}
