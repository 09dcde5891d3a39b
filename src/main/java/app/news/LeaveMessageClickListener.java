/*
 * Opens the leave-message screen for the fragment's ztId with request code 100;
 * ZtHomeFragment.onActivityResult reloads its page when the returned result code is 100.
 */
package app.news;

import android.content.Intent;
import android.view.View;

import com.jl.sh1.zhanting.LeaveMessageActivity;

class LeaveMessageClickListener implements View.OnClickListener {
  final ZtHomeFragment fragment;

  LeaveMessageClickListener(ZtHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), LeaveMessageActivity.class);
    intent.putExtra("shop_id", fragment.ztId);
    fragment.startActivityForResult(intent, 100);
  }
}
