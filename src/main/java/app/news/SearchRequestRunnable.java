/*
 * Does the search request on a worker thread. It fetches results for the fragment's current
 * keyword and page and stores the reply in fragment.response. It then posts the items with the
 * given mode as msg.what, or an empty 404 when the call fails or code is not "0".
 */
package app.news;

import android.os.Message;

import app.api.ShopApi;
import model.GpDetail;

import java.util.List;

class SearchRequestRunnable implements Runnable {
	final SearchFragment fragment;
	
	private final String type;// 搜索类别
	private final int mode;

	SearchRequestRunnable(SearchFragment fragment, String type, int mode) {
		super();
		this.fragment = fragment;
		this.type = type;
		this.mode = mode;
	}

	@Override
	public void run() {
		// Keyword and page are read now, so they are the values at run time, not those at thread
		// start.
		fragment.response = ShopApi.searchGoods(type, fragment.keyword,
				fragment.page);
		// response is assigned before the message is sent, so the handler can read its total.
		if (fragment.response != null && fragment.response.code.equals("0")) {
			List<GpDetail> images = fragment.response.items;
			Message msg = fragment.handler.obtainMessage();
			msg.what = mode;
			msg.obj = images;
			fragment.handler.sendMessage(msg);
		} else {
			fragment.handler.sendEmptyMessage(404);
		}
	}
}
