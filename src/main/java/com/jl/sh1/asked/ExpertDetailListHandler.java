/*
 * Applies one page of questions from ExpertDetailListLoader to activity.asks. A message with what
 * 0 is a refresh and replaces the list. A message with what 1 is a load-more and appends to it.
 * When a load-more returns null, the page counter is rolled back. Afterwards the list view's
 * paging info is rebuilt from the first loaded item.
 */
package com.jl.sh1.asked;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class ExpertDetailListHandler
  extends Handler
{
  final ExpertDetailActivity activity;

  ExpertDetailListHandler(ExpertDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    List asks = (List)msg.obj;
    switch (msg.what)
    {
    default: 
      break;
    case 0: 
      this.activity.listView.onRefreshComplete();
      // A refresh clears the old rows even when the new result is null or empty, so the list ends
      // up blank.
      this.activity.asks.clear();
      if ((asks != null) && (asks.size() > 0))
      {
        this.activity.asks.addAll(asks);
      }
      this.activity.adapter.notifyDataSetChanged();
      break;
    case 1: 
      this.activity.listView.onLoadComplete();
      if (asks != null)
      {
        this.activity.asks.addAll(asks);
        this.activity.adapter.notifyDataSetChanged();
      }
      else
      {
        // This undoes the page += 1 made by the loader, so the next load-more asks for the same
        // page again.
        this.activity.page -= 1;
      }
      break;
    }
    // A null result sets the paging info to zeros, even after a failed load-more that kept its
    // earlier rows.
    if (asks == null)
    {
      this.activity.listView.setPageInfo(0, 0, 0);
      return;
    }
    int total;
    int page;
    if (this.activity.asks.size() == 0) {
      total = 0;
      page = 0;
    } else {
      // The total and the page size come from the first item. For example, a first item with total
      // 45 and pageSize 10, with 20 rows loaded, gives setPageInfo(10, 20, 45).
      total = this.activity.asks.get(0).total;
      page = this.activity.asks.get(0).pageSize;
    }
    this.activity.listView.setPageInfo(page, this.activity.asks.size(), total);
  }
}
