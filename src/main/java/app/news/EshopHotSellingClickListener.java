/*
 * Click handler that opens the classify list activity with the hot-selling source key and title,
 * so the view it is set on leads to the currently-selling listing.
 */
package app.news;

import android.content.Intent;
import android.view.View;

import com.jl.sh1.geye.GeyeClassifyListActivity;

class EshopHotSellingClickListener implements View.OnClickListener {
  final EshopOrderFragment fragment;

  EshopHotSellingClickListener(EshopOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent i = new Intent(fragment.getActivity(), GeyeClassifyListActivity.class);
    i.putExtra("isfrom", "gyhome_hotselling_more");
    i.putExtra("title", "正在热销");
    fragment.startActivity(i);
  }
}
