/*
 * Applies one page of experts from ExpertListLoader to activity.experts. Message 0 (refresh)
 * replaces the list and shows noDataView when the result is empty. Message 1 (load-more) appends,
 * or rolls back the page when the result is null. Then the paging info is rebuilt from the first
 * expert.
 */
package com.jl.sh1.asked;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class ExpertListHandler
  extends Handler
{
  final ExepertListActivity activity;
  
  ExpertListHandler(ExepertListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    List experts = (List)msg.obj;
    switch (msg.what)
    {
    default: 
      break;
    case 0: 
      this.activity.listView.onRefreshComplete();
      // The list is cleared before the check, so a failed refresh also empties it.
      this.activity.experts.clear();
      if ((experts != null) && (experts.size() > 0))
      {
        this.activity.experts.addAll(experts);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.noDataView.setVisibility(View.GONE);
      }
      else
      {
        this.activity.adapter.notifyDataSetChanged();
        this.activity.noDataView.setVisibility(View.VISIBLE);
        // An empty or null refresh returns here, so setPageInfo is skipped and the list keeps its
        // previous paging info.
        return;
      }
      break;
    case 1: 
      this.activity.listView.onLoadComplete();
      if (experts != null)
      {
        this.activity.experts.addAll(experts);
        this.activity.adapter.notifyDataSetChanged();
      }
      else
      {
        // This reverts the loader's page += 1, so the next load-more retries the same page.
        this.activity.page -= 1;
      }
      break;
    }
    // Only a null load-more result reaches this point, and it zeroes the paging info while the
    // earlier rows stay shown.
    if (experts == null)
    {
      this.activity.listView.setPageInfo(0, 0, 0);
      return;
    }
    int total;
    if (this.activity.experts.size() == 0) {
      total = 0;
    } else {
      total = this.activity.experts.get(0).total;
    }
    // For example, 20 experts whose first item has pageSize 20 and total 57 give setPageInfo(20,
    // 20, 57).
    this.activity.listView.setPageInfo(this.activity.experts.size() == 0 ? 0 : this.activity.experts.get(0).pageSize, this.activity.experts.size(), total);
  }
}
