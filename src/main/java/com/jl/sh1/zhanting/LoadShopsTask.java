/*
 * Fetches one page of halls on a worker thread and hands the list to updateHandler in a single
 * message.
 */
package com.jl.sh1.zhanting;

import java.util.List;

import app.api.ShopApi;
import bean.ShopItem;

/** One page of halls of a province and city (0 for none); page 1 is cached. */
class LoadShopsTask implements Runnable {
	final ShopListActivity activity;
	private final int page, provinceCode, cityCode;

	LoadShopsTask(ShopListActivity activity, int page, int provinceCode, int cityCode) {
		this.activity = activity;
		this.page = page;
		this.provinceCode = provinceCode;
		this.cityCode = cityCode;
	}

	@Override
	public void run() {
		// A code of 0 means no filter and is sent as an empty string; for example province 31 with
		// city 0 sends "31" and "".
		List<ShopItem> items = ShopApi.getZtShops(page, provinceCode == 0 ? "" : provinceCode + "",
				cityCode == 0 ? "" : cityCode + "", activity, ShopApi.MODE_NETWORK);
		// null gives 404, page 1 gives 0 to replace the list, and any later page gives 3 to
		// append.
		activity.updateHandler.obtainMessage(items == null ? 404 : page == 1 ? 0 : 3, items).sendToTarget();
	}
}
