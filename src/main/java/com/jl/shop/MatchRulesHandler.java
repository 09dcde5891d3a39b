/*
 * Main-thread handler that applies MatchRulesActivity's background results. Message 0 follows
 * LoadRulesTask: it fills the area spinner from TentActivity.areas and loads the first page only
 * when a cached rule list exists for the current filters. Messages 1, 2 and 3 follow
 * FetchRulePageTask; they replace, extend or clear activity.rules, refresh the adapter and clear
 * the loading flag. Messages 403 and 404 clear the loading flag and show a toast.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import app.api.ToastUtil;
import app.net.CacheManager;

import java.util.ArrayList;
import java.util.List;

import model.MatchRuleItem;

@SuppressLint("HandlerLeak")
class MatchRulesHandler extends Handler {
	private final MatchRulesActivity activity;

	MatchRulesHandler(MatchRulesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 404:
			activity.loading = false;
			ToastUtil.showToast(
					this.activity.getApplicationContext(), "");
			break;
		case 403:
			activity.loading = false;
			ToastUtil.showToast(
					this.activity.getApplicationContext(), "");
			break;
		case 0:
			List<String> items = new ArrayList<String>();
			for (int i = 0; i < TentActivity.areas.size(); i++) {
				items.add(TentActivity.areas.get(i).name);
			}
			String[] areaItems = items.toArray(new String[items.size()]);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					activity.getApplicationContext(),
					R.layout.tent_spinner_checked_text, areaItems);
			activity.areaSpinner.setAdapter(adapter);
			activity.progress.setVisibility(View.GONE);

			// The key joins year, season, area and sort with underscores; for example, season 1,
			// area 3 and sort 0 give a key ending in _1_3_0.
			String key = "getRuleList_" + activity.year + "_"
					+ activity.season + "_" + activity.area + "_"
					+ activity.sort;
			if (CacheManager.getInstance(activity.getApplicationContext())
					.get(key) != null) {
				// loadRules(0, 0) runs only on a cache hit; without one, no list load is started
				// here.
				activity.loadRules(0, 0);
			}
			break;
		case 1:
			activity.rules.clear();
			activity.rules.addAll((List<MatchRuleItem>) msg.obj);
			activity.adapter.notifyDataSetChanged();
			activity.loading = false;
			activity.progress2.setVisibility(View.GONE);
			activity.listView.onRefreshComplete();
			// setResultSize gets a page size of 10, the count loaded so far, and the total parsed
			// from pageInfo.total. The total is 0 when the list is empty, so pageInfo.total is
			// only parsed when rules exist.
			activity.listView.setResultSize(
					10,
					activity.rules.size(),
					activity.rules.size() != 0 ? Integer
							.parseInt(activity.pageInfo.total) : 0);
			break;
		case 2:
			// Appends to the existing list and ends with onLoadComplete rather than the
			// onRefreshComplete used by messages 1 and 3.
			activity.rules.addAll((List<MatchRuleItem>) msg.obj);
			activity.adapter.notifyDataSetChanged();
			activity.loading = false;
			activity.listView.onLoadComplete();
			activity.listView.setResultSize(
					10,
					activity.rules.size(),
					activity.rules.size() != 0 ? Integer
							.parseInt(activity.pageInfo.total) : 0);
			break;
		case 3:
			activity.rules.clear();
			activity.adapter.notifyDataSetChanged();
			activity.loading = false;
			activity.progress2.setVisibility(View.GONE);
			activity.listView.onRefreshComplete();
			activity.listView.setResultSize(
					10,
					activity.rules.size(),
					activity.rules.size() != 0 ? Integer
							.parseInt(activity.pageInfo.total) : 0);
			break;
		default:
			break;
		}
	}
}
