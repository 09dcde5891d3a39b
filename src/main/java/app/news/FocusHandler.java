/*
 * Main-thread dispatcher for FocusFragment: messages 0 and 1 replace the primary or secondary
 * items and show only that list, messages 2 and 3 report an unfollow result from
 * fragment.actionResult and reload the matching list on success, and 404 shows a network error
 * toast. Other codes are ignored.
 */
package app.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import model.SubjectItem;
import app.api.ToastUtil;

class FocusHandler extends Handler {
  final FocusFragment fragment;

  FocusHandler(FocusFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      // A null result leaves the list empty after the clear rather than keeping the old rows.
      List<SubjectItem> primaryResult = (List<SubjectItem>) msg.obj;

      fragment.primaryList.setVisibility(View.VISIBLE);
      fragment.secondaryList.setVisibility(View.GONE);

      fragment.primaryList.onRefreshComplete();

      fragment.primaryItems.clear();

      if (primaryResult != null) {
        fragment.primaryItems.addAll(primaryResult);
      }
      fragment.primaryAdapter.notifyDataSetChanged();

      // Both branches give the same value, so the total passed on always equals the item count;
      // with 7 items the list gets 10, 7, 7.
      int primaryTotal = 0;
      if (fragment.primaryItems.size() == 0) primaryTotal = 0;
      else primaryTotal = fragment.primaryItems.size();

      fragment.primaryList.setResultSize(10, fragment.primaryItems.size(), primaryTotal);

      break;
    case 1:
      List<SubjectItem> secondaryResult = (List<SubjectItem>) msg.obj;

      fragment.primaryList.setVisibility(View.GONE);
      fragment.secondaryList.setVisibility(View.VISIBLE);

      fragment.secondaryList.onRefreshComplete();

      fragment.secondaryItems.clear();

      if (secondaryResult != null) {
        fragment.secondaryItems.addAll(secondaryResult);
      }
      fragment.secondaryAdapter.notifyDataSetChanged();

      int secondaryTotal = 0;
      if (fragment.secondaryItems.size() == 0) secondaryTotal = 0;
      else secondaryTotal = fragment.secondaryItems.size();

      fragment.secondaryList.setResultSize(10, fragment.secondaryItems.size(), secondaryTotal);

      break;
    case 2: // 取消关注的返回
      // Code "0" means success; any other code shows the server's message. actionResult must be
      // set before this message is sent, or this read fails.
      if (fragment.actionResult.code.equals("0")) {
        ToastUtil.showToast(fragment.getActivity(), "取消成功！");
        fragment.loadPrimaryList(0);
      } else {
        ToastUtil.showToast(fragment.getActivity(), fragment.actionResult.message);
      }
      break;
    case 3: // 取消关注的返回
      if (fragment.actionResult.code.equals("0")) {
        ToastUtil.showToast(fragment.getActivity(), "取消成功！");
        fragment.loadSecondaryList(1);
      } else {
        ToastUtil.showToast(fragment.getActivity(), fragment.actionResult.message);
      }
      break;
    case 404:
      ToastUtil.showToast(fragment.getActivity(), "网络异常！");
      break;
    }
  }
}
