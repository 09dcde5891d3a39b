/*
 * Main-thread receiver for order load results: what 0 replaces the fragment's orders, what 1
 * appends them, and afterwards the empty layout and the list footer are updated from the combined
 * list.
 */
package app.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import app.model.EshopOrder;

class EshopOrderHandler extends Handler {
  final EshopOrderFragment fragment;

  EshopOrderHandler(EshopOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    // 0为下拉刷新
    // 1为加载更多
    List<EshopOrder> items = (List<EshopOrder>) msg.obj;
    switch (msg.what) {
    case 0:
      fragment.listView.onRefreshComplete();
      fragment.orders.clear();

      if (items != null) {
        fragment.orders.addAll(items);
      }
      fragment.orderAdapter.notifyDataSetChanged();
      break;
    case 1:
      fragment.listView.onLoadComplete();
      if (items != null) {
        fragment.orders.addAll(items);
        fragment.orderAdapter.notifyDataSetChanged();
      }
      break;
    }
    // The total comes from the first order's total string, so an empty list gives 0 and a
    // non-numeric value throws NumberFormatException.
    int total = 0;
    if (fragment.orders.size() == 0) {
      fragment.emptyLayout.setVisibility(View.VISIBLE);
    } else {
      fragment.emptyLayout.setVisibility(View.GONE);
      total = Integer.parseInt(fragment.orders.get(0).total);
    }

    fragment.listView.setResultSize(10, fragment.orders.size(), total);
  }

}
