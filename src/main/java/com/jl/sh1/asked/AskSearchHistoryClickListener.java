/*
 * Reruns a past search when a history row is tapped. The trimmed entry becomes the keyword and
 * fills the search box, then loadList(0, 1) runs, the same call a pull-down refresh makes.
 */
package com.jl.sh1.asked;

import android.view.View;
import android.widget.AdapterView;

class AskSearchHistoryClickListener implements AdapterView.OnItemClickListener {
	final AskSearchActivity activity;

	AskSearchHistoryClickListener(final AskSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.keyword = activity.historyItems[position].trim();
		activity.searchEdit.setText(activity.keyword);
		activity.showProgress();
		activity.loadList(0, 1);
	}

}
