/*
 * Browse click handler for the order fragment's empty state: it reads the fragment's type at click
 * time and opens either the hot-selling list or the fixed-price pigeon list.
 */
package app.news;

import android.content.Intent;
import android.view.View;

import com.jl.sh1.geye.GeyeClassifyListActivity;
import com.jl.sh1.zhanting.ZTPigeonsActivity;

/**
 * 去浏览：2 为在售，其余为定价鸽
 */
class EshopMoreClickListener implements View.OnClickListener {
  final EshopOrderFragment fragment;

  EshopMoreClickListener(EshopOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // onCreateView replaces a missing "tp" argument with "", so equals does not throw on that
    // path; every value other than "2", including "", takes the fixed-price branch.
    if (fragment.type.equals("2")) // 2:在售
    {
      Intent i = new Intent(fragment.getActivity(), GeyeClassifyListActivity.class);
      i.putExtra("isfrom", "gyhome_hotselling_more");
      i.putExtra("title", "正在热销");
      fragment.startActivity(i);
    } else {
      Intent it = new Intent(fragment.getActivity(), ZTPigeonsActivity.class);
      it.putExtra("title", "定价鸽");
      it.putExtra("api", "price_pigeon.asp?");
      it.putExtra("flag", 0);
      fragment.startActivity(it);
    }
  }
}
