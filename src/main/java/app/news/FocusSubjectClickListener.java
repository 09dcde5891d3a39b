/*
 * Opens the subject detail screen for a tapped secondary-list item, passing its name and id; rows
 * whose item is null are ignored.
 */
package app.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.SubjectDetailActivity;

import model.SubjectItem;

class FocusSubjectClickListener implements AdapterView.OnItemClickListener {
  final FocusFragment fragment;

  FocusSubjectClickListener(FocusFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // getItemAtPosition reads the list's own adapter, so the cast assumes that adapter holds
    // SubjectItem rows.
    SubjectItem item = (SubjectItem) parent.getItemAtPosition(position);
    if (item != null) {
      Intent intent = new Intent(fragment.getActivity(), SubjectDetailActivity.class);
      intent.putExtra("name", item.name);
      intent.putExtra("id", item.id);
      fragment.startActivity(intent);
    }
  }
}
