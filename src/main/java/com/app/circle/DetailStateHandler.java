/*
 * Main-thread handler that applies the results of detail-screen background work to the UI. Message
 * 0 renders loaded news, 1 reflects a like toggle, 2 reports an edit or delete outcome, 403 covers
 * a failed load and 404 a network error. The hasCache flag links cases 0 and 403: when it is set,
 * the first result is followed by one fresh loadNews(1).
 */
package com.app.circle;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import com.jl.shop.R;

class DetailStateHandler extends Handler {
	final CircleDetailActivity detailActivity;

	DetailStateHandler(CircleDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			detailActivity.progressLayout.setVisibility(View.GONE);
			detailActivity.renderNews();
			if (detailActivity.hasCache) {
				// The flag is cleared before the reload, so the reload's own 0 or 403 message does
				// not trigger another.
				detailActivity.hasCache = false;
				detailActivity.loadNews(1);
			}
			break;
		case 1:
			// After a like toggle, the comment list jumps to the top and reloads from page 1.
			detailActivity.listView.setSelection(0);
			detailActivity.page = 1;
			detailActivity.loadDetail(0);

			// A result code of 0 is taken as now liked, and any other code as unliked. For
			// example, a likeCount of "12" becomes "13" or "11". likeCount must be a numeric
			// string, or parseInt throws.
			if (detailActivity.resultData.getCode() == 0) {
				detailActivity.news.likeCount = (1 + Integer
						.parseInt(detailActivity.news.likeCount)) + "";
				detailActivity.news.isLiked = "1";
			} else {
				detailActivity.news.likeCount = (-1 + Integer
						.parseInt(detailActivity.news.likeCount)) + "";
				detailActivity.news.isLiked = "0";
			}
			detailActivity.filterTabHead.setText("赞 "
					+ detailActivity.news.likeCount);
			detailActivity.filterTab.setText("赞 "
					+ detailActivity.news.likeCount);

			// The icon follows the isLiked value just set. setBounds is required because
			// setCompoundDrawables draws with the drawable's existing bounds.
			Drawable likeDrawable = null;
			if (detailActivity.news.isLiked.equals("1")) {
				likeDrawable = detailActivity.getResources().getDrawable(
						R.drawable.circle_liked);
			} else {
				likeDrawable = detailActivity.getResources().getDrawable(
						R.drawable.circle_like);
			}
			likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(),
					likeDrawable.getMinimumHeight());
			detailActivity.likeNumText.setCompoundDrawables(likeDrawable,
					null, null, null);
			break;
		case 2:
			detailActivity.hideProgress();
			// Only a code 0 acts: "del" closes the screen and "update" reloads without cache. The
			// server's message is toasted in every case, including failures.
			if (detailActivity.editResult.getCode() == 0) {
				if (detailActivity.action.equals("del")) {
					detailActivity.finish();
				} else if (detailActivity.action.equals("update")) {
					detailActivity.hasCache = false;
					detailActivity.loadNews(1);
				}
			}
			ToastUtil.showToast(detailActivity.getApplicationContext(),
					detailActivity.editResult.getMessage());
			break;
		case 403:
			// A failed load that was showing cached data still tries one fresh load.
			if (detailActivity.hasCache) {
				detailActivity.hasCache = false;
				detailActivity.loadNews(1);
			}
			break;
		case 404:
			detailActivity.hideProgress();
			ToastUtil.showToast(detailActivity.getApplicationContext(), "网络异常！");
			break;
		default:
			break;
		}
	}
}
