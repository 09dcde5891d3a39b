/*
 * Fetches one page of reviews on a worker thread, stores it in fragment.reputation and posts it
 * with the requested code, or posts 404 when the fetch returns null.
 */
package app.news;

import android.os.Message;

import app.api.ShopApi;

import com.jl.shop.ReputationActivity;

class ReviewLoader implements Runnable {
	final ReputationFragment fragment;
	private final int what;
	private final int flag;

	ReviewLoader(final ReputationFragment fragment, final int what, final int flag) {
		this.fragment = fragment;
		this.what = what;
		this.flag = flag;
	}

	@Override
	public void run() {
		final Message msg = fragment.handler.obtainMessage();
		msg.what = what;
		// page and tabIndex are read here, when the thread runs, not when the loader was created.
		fragment.reputation = ShopApi.getGradeList("", ReputationActivity.shopId, ReputationActivity.userId, fragment.page, fragment.tabIndex, fragment.getActivity(), flag);
		if (fragment.reputation != null) {
			msg.obj = fragment.reputation;
			fragment.handler.sendMessage(msg);
		} else {
			fragment.handler.sendEmptyMessage(404);
		}
	}
}
