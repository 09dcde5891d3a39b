/*
 * Runs a search from a tapped history entry. The entry becomes the keyword and the search text,
 * and the history list is hidden. A fresh result adapter is set for the current searchMode, and
 * results load with code 3, which ZtSearchResultHandler treats as a first-page replace.
 */
package com.jl.shop;

import android.view.View;
import android.widget.AdapterView;

import adapter.SearchResultAdapter2;

class ZtSearchHistoryClickListener implements AdapterView.OnItemClickListener {
    final ZtSearchActivity activity;

    ZtSearchHistoryClickListener(final ZtSearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// position indexes historyItems directly, so the list must still be showing the adapter
    	// built from that same array.
    	this.activity.keyword = this.activity.historyItems[position];
    	this.activity.searchEdit.setText(this.activity.keyword);
    	this.activity.hideHistory();
    	//动态切换Adapter
        if(this.activity.searchMode==0){
        	this.activity.searchType = "1";
        	this.activity.resultAdapter = new SearchResultAdapter2(this.activity.getApplicationContext(), this.activity.resultItems, this.activity.searchMode);
        	this.activity.resultListView.setAdapter(this.activity.resultAdapter);
		} else {
			this.activity.searchType = "2";
			this.activity.resultAdapter = new SearchResultAdapter2(this.activity.getApplicationContext(), this.activity.resultItems,this.activity.searchMode);
        	this.activity.resultListView.setAdapter(this.activity.resultAdapter);
		} 
        //加载结果
        this.activity.loadResults(this.activity.searchType, 3);
    }
}
