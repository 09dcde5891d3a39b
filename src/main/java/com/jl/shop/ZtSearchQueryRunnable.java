/*
 * Worker-thread search task that calls ShopApi.searchZhanTing with its own keyword argument, the
 * current pageNumber and the activity's keyword. It posts the returned list as msg.obj under the
 * caller's code, which ZtSearchResultHandler treats as a replace for 3 and an append for 4. It
 * posts 404 when the call returns null.
 */
package com.jl.shop;

import android.os.Message;

import java.util.List;

import app.api.ShopApi;
import bean.ShopItem;

class ZtSearchQueryRunnable implements Runnable {
    final ZtSearchActivity activity;
    private final String keyword;
    private final int messageWhat;

    ZtSearchQueryRunnable(final ZtSearchActivity activity, final String keyword, final int messageWhat) {
        this.activity = activity;
        this.keyword = keyword;
        this.messageWhat = messageWhat;
    }

    public void run() {
    	// pageNumber is read when the thread runs, so callers must update it first, as
    	// ZtSearchRefreshListener does.
    	final List<ShopItem> items = ShopApi.searchZhanTing(keyword, activity.pageNumber+"", this.activity.keyword);
		Message message;
		if (items != null) {
			message = this.activity.resultHandler.obtainMessage();
			message.what = messageWhat;
			message.obj = items;
			this.activity.resultHandler.sendMessage(message);
		} else {
			this.activity.resultHandler.sendEmptyMessage(404);
		}
    }
}
