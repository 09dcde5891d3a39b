/*
 * Background job that fetches the circle news detail for the activity's newsId and the stored user
 * id, at the page given to the constructor. It rebuilds the activity's shared detailParams list
 * and stores the fetched result in the activity's news field. It then signals newsHandler with 0
 * on success, or 403 when nothing came back or the activity is finishing.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class DetailLoadTask implements Runnable {
	final CircleDetailActivity detailActivity;
	private final int pageNumber;

	DetailLoadTask(CircleDetailActivity activity, int pageNo) {
		detailActivity = activity;
		pageNumber = pageNo;
	}

	@Override
	public void run() {
		// The parameter list belongs to the activity and is reused across runs, so it is emptied
		// first to avoid duplicate newsid and us_id pairs.
		if (detailActivity.detailParams.size() > 0) {
			detailActivity.detailParams.clear();
		}
		detailActivity.detailParams.add(new BasicNameValuePair("newsid",
				detailActivity.newsId));
		detailActivity.detailParams.add(new BasicNameValuePair("us_id",
				new EncryptedPreferences(
						detailActivity.getApplicationContext()).getString(
						"USERID", "")));
		detailActivity.news = RemoteApi.getCircleNewsDetail(
				detailActivity.detailParams, detailActivity.getApplicationContext(),
				new EncryptedPreferences(detailActivity.getApplicationContext())
						.getString("USERID", ""), detailActivity.newsId,
				pageNumber);

		// A finishing activity gets 403 even when news arrived, so nothing is rendered into a
		// closing screen.
		if ((detailActivity.news != null) && (!detailActivity.isFinishing())) {
			detailActivity.newsHandler.sendEmptyMessage(0);
		} else {
			detailActivity.newsHandler.sendEmptyMessage(403);
		}
	}
}
