/*
 * Opens the order detail screen for a tapped row, passing the order id and its dpj value as
 * extras.
 */
package app.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.EshopOrderDetailActivity;

import app.model.EshopOrder;

class EshopOrderItemClickListener implements AdapterView.OnItemClickListener {
  final EshopOrderFragment fragment;

  EshopOrderItemClickListener(EshopOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions whose adapter item is null are ignored, so no detail screen opens for them; the
    // same lookup is repeated below to get the order.
    if (parent.getAdapter().getItem(position) != null) {
      EshopOrder order = (EshopOrder) parent.getAdapter().getItem(position);
      Intent intent = new Intent(fragment.getActivity(), EshopOrderDetailActivity.class);
      intent.putExtra("oid", order.orderId);
      intent.putExtra("dpj", order.dpj);
      fragment.startActivity(intent);
    }
  }
}
