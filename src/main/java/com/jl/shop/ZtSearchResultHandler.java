/*
 * Applies search results on the handler's thread after hiding progress and the soft keyboard. Code
 * 3 replaces resultItems with a fresh first page and saves history when rows came back. Code 4
 * appends the next page and keeps the scroll position, while 5 and 404 only show toasts.
 * resultItems is the list the result adapter was built on, so it is changed here before
 * notifyDataSetChanged.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import app.api.ToastUtil;
import bean.ShopItem;
import app.db.CodeDatabase;

class ZtSearchResultHandler extends Handler {
    final ZtSearchActivity activity;

    ZtSearchResultHandler(final ZtSearchActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        this.activity.hideProgress();
        // Hiding the keyboard is wrapped in try/catch, so an exception there is only logged and
        // does not stop the result from being applied.
        try {
		 		if (((InputMethodManager) this.activity.getSystemService("input_method")).isActive()) {
		 			((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		 		}
        } catch (Exception e) {
					e.printStackTrace();
				}
        switch (msg.what) {
        	case 3:
        		
        		// A fresh result restarts at page 1, so the next pull-up computes offset 20 and
        		// requests page 2.
        		this.activity.pageNumber = 1;
        		this.activity.progressLayout.setVisibility(View.GONE);
        		final List<ShopItem> items = (List<ShopItem>) msg.obj;
        		this.activity.resultListView.onRefreshComplete();                
        		this.activity.resultListView.setVisibility(View.VISIBLE);
        		
        		// Old rows are cleared even when items is null, which leaves the list empty.
        		this.activity.resultItems.clear();
        		if (items != null) {
        			if (items.size() > 0) {
        				// A new database is opened before saveHistory is called, and that happens
        				// only when rows came back; an empty list shows a toast instead.
        				this.activity.historyDb = new CodeDatabase(this.activity.getApplicationContext());
        				this.activity.historyDb.open();
        	        	//设置History
        	        	this.activity.saveHistory();
        	        	
        	        	this.activity.resultItems.addAll(items);
        			}else{
        				ToastUtil.showToast(this.activity.getApplicationContext(),"");
        			}
        		}
        		if(this.activity.resultAdapter != null){
        			this.activity.resultAdapter.notifyDataSetChanged();
        		}
        		this.activity.hideProgress();
        		break;
        	case 4:
        		
        		this.activity.progressLayout.setVisibility(View.GONE);
        		final List<ShopItem> moreItems = (List<ShopItem>) msg.obj;
        		this.activity.resultListView.onRefreshComplete();                
        		// The first visible position is captured before appending, and selecting index+1
        		// afterward keeps the view near where the user was instead of jumping to the top.
        		int index = this.activity.resultListView.getRefreshableView().getFirstVisiblePosition();
        		this.activity.resultListView.setVisibility(View.VISIBLE);
        		
        		if (moreItems != null) {
        			this.activity.resultItems.addAll(moreItems);
        		}
        		// Code 4 needs resultAdapter to exist already, since it is called here without the
        		// null check used for code 3.
        		this.activity.resultAdapter.notifyDataSetChanged();
        		this.activity.resultListView.getRefreshableView().setSelection(index+1);
        		break;
           case 5:
        		ToastUtil.showToast(this.activity.getApplicationContext(),"");
        		break;
        	case 404:
        		ToastUtil.showToast(this.activity.getApplicationContext(), "");
        		this.activity.hideProgress();
        		break;
        }
    }
}
