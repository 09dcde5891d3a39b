/*
 * Opens the detail screen for a tapped primary-list item, passing flag 3, a buy flag chosen from
 * the item's status, and the item's id, ztId, ztTitle, type and tpson as extras.
 */
package app.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.ZTDetailActivity;

import model.SubjectItem;

class FocusItemClickListener implements AdapterView.OnItemClickListener {
  final FocusFragment fragment;

  FocusItemClickListener(FocusFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A null item is skipped, so no screen opens for that row.
    SubjectItem item = (SubjectItem) parent.getItemAtPosition(position);
    if (item != null) {
      Intent intent = new Intent(fragment.getActivity(), ZTDetailActivity.class);
      intent.putExtra("flag", 3);

      // 拍卖结束时 buyflag 为 0
      if (item.status.equals("拍卖结束")) {
        intent.putExtra("buyflag", 0);
      } else {
        // Any other status, including an empty one, gives buyflag 2; a null status throws before
        // either branch.
        intent.putExtra("buyflag", 2);
      }

      intent.putExtra("id", item.id);
      intent.putExtra("ztid", item.ztId);
      intent.putExtra("zttitle", item.ztTitle);
      intent.putExtra("tp", item.type);
      intent.putExtra("tpson", item.tpson);
      fragment.startActivity(intent);
    }
  }
}
