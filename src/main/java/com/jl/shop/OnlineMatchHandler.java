/*
 * Main-thread side of the online match screen. Worker tasks post results here, and it updates the
 * area spinner, the match list and the loading flags kept on the activity.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import app.api.ToastUtil;
import model.MatchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线参赛页的消息：0 地区已加载（填入地区下拉框并加载列表），1 刷新后的一页，2 下一页，403/404 失败
 */
@SuppressLint("HandlerLeak")
class OnlineMatchHandler extends Handler {
	private final TheOnlineMatchActivity activity;

	OnlineMatchHandler(TheOnlineMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			List<String> names = new ArrayList<String>();
			// Area names come from the static TentActivity.areas list, which must be filled before
			// message 0 arrives.
			for (int i = 0; i < TentActivity.areas.size(); i++) {
				names.add(TentActivity.areas.get(i).name);
			}
			activity.areaSpinner.setAdapter(new ArrayAdapter<String>(activity.getApplicationContext(),
					R.layout.tent_spinner_checked_text, names.toArray(new String[names.size()])));
			activity.progressLayout.setVisibility(View.GONE);
			// Starts the first page only if no load is already in progress.
			if (!activity.loading) {
				activity.loadPage(0, 1);
			}
			break;
		case 1:
		case 2:
			MatchInfo info = (MatchInfo) msg.obj;
			activity.matchInfo = info;
			if (msg.what == 1) {
				// A refresh (1) replaces the list; a next page (2) keeps the list and appends to
				// it.
				activity.matchItems.clear();
			}
			activity.matchItems.addAll(info.items);
			activity.matchAdapter.notifyDataSetChanged();
			activity.loading = false;
			activity.progressLayout2.setVisibility(View.GONE);
			if (msg.what == 1) {
				activity.listView.onRefreshComplete();
			} else {
				activity.listView.onLoadComplete();
			}
			// setResultSize gets 10, the count now shown and the server's total parsed from text,
			// e.g. 20 shown of 35 in total.
			activity.listView.setResultSize(10, activity.matchItems.size(), Integer.parseInt(info.total));
			break;
		case 403:
		case 404:
			// Failure clears loading so that the next pull can start a new request.
			activity.loading = false;
			activity.progressLayout.setVisibility(View.GONE);
			activity.progressLayout2.setVisibility(View.GONE);
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请稍后重试");
			break;
		default:
			break;
		}
	}
}
