/*
 * Applies search replies to the search screen. Each message first clears progress and hides the
 * keyboard, then its what code picks an action: 3 replaces the results, 4 appends a further page,
 * 5 shows a toast, and 404 also ends both lists' refresh. Both list views share
 * activity.shopResults. In cases 3 and 4, searchType 1 or 2 sends results to refreshList2 with
 * shopAdapter, any other type sends them to refreshList with resultAdapter, and the other list is
 * hidden. A non-empty replacement also stores the search in history.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.api.ToastUtil;
import app.db.CodeStore;
import model.SubjectItem;

import java.util.List;

class PgSearchHandler extends Handler {

    final PgSearchActivity activity;

    PgSearchHandler(PgSearchActivity pgSearchActivity) {
        this.activity = pgSearchActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs for every message code, including codes no case handles, so progress is
        // cleared after any reply.
        this.activity.hideProgress();
        try {
            // Hides the soft keyboard when the input method is active. An exception here is only
            // printed, so the results below are still applied.
            if (((InputMethodManager) activity.getSystemService("")).isActive()) {
                ((InputMethodManager) activity
                        .getSystemService(""))
                        .hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (msg.what) {
            case 3:
                activity.historyLayout.setVisibility(View.GONE);
                // Unchecked cast: msg.obj is expected to hold a List of SubjectItem, or null.
                List<SubjectItem> list = (List<SubjectItem>) msg.obj;
                if (activity.searchType == 2 || activity.searchType == 1) {

                    activity.refreshList2.onRefreshComplete();

                    activity.refreshList.setVisibility(View.GONE);
                    activity.refreshList2.setVisibility(View.VISIBLE);


                    // The list is cleared before the null check, so in this branch a null or empty
                    // reply leaves no results.
                    activity.shopResults.clear();
                    if (list != null) {
                        if (list.size() > 0) {
                            // History is saved only after a search that found items. searchHistory
                            // is replaced by a newly opened CodeStore before saveHistory is
                            // called.
                            activity.searchHistory = new CodeStore(
                                    activity.getApplicationContext());
                            activity.searchHistory.open();
                            activity.saveHistory();

                            activity.shopResults.addAll(list);

                        } else {
                            ToastUtil.showToast(
                                    activity.getApplicationContext(),
                                    "");
                        }
                    } else {
                        ToastUtil.showToast(
                                activity.getApplicationContext(),
                                "");
                    }
                    activity.shopAdapter.notifyDataSetChanged();
                } else {
                    activity.refreshList.onRefreshComplete();

                    // Unlike the branch above, a null reply here leaves the previous results in
                    // shopResults untouched, while an empty list still clears them.
                    if (list != null) {
                        if (list.size() > 0) {
                            activity.searchHistory = new CodeStore(
                                    activity.getApplicationContext());
                            activity.searchHistory.open();
                            activity.saveHistory();

                        } else {
                            ToastUtil.showToast(
                                    activity.getApplicationContext(),
                                    "");
                        }
                        activity.refreshList.setVisibility(View.VISIBLE);
                        activity.refreshList2.setVisibility(View.GONE);

                        activity.shopResults.clear();
                        activity.shopResults.addAll(list);
                    } else {
                        ToastUtil.showToast(
                                activity.getApplicationContext(),
                                "");
                    }
                    activity.resultAdapter.notifyDataSetChanged();
                }
                activity.hideProgress();
                break;

            case 4:
                activity.historyLayout.setVisibility(View.GONE);
                List<SubjectItem> moreItems = (List<SubjectItem>) msg.obj;
                if (activity.searchType == 2 || activity.searchType == 1) {

                    activity.refreshList2.onRefreshComplete();
                    // The first visible row is read before new items are added. After the adapter
                    // is notified, the selection moves one row past it (row 7 becomes row 8), so
                    // the view stays near where the user was.
                    int firstVisible = activity.refreshList2
                            .getRefreshableView().getFirstVisiblePosition();
                    activity.refreshList.setVisibility(View.GONE);
                    activity.refreshList2.setVisibility(View.VISIBLE);

                    // A null page appends nothing, but the adapter is still notified and the
                    // selection is still moved.
                    if (moreItems != null) {
                        activity.shopResults.addAll(moreItems);
                    }
                    activity.shopAdapter.notifyDataSetChanged();
                    activity.refreshList2
                            .getRefreshableView().setSelection(firstVisible + 1);
                } else {
                    activity.refreshList.onRefreshComplete();
                    int firstVisible = activity.refreshList
                            .getRefreshableView().getFirstVisiblePosition();
                    activity.refreshList2.setVisibility(View.GONE);
                    activity.refreshList.setVisibility(View.VISIBLE);

                    if (moreItems != null) {
                        activity.shopResults.addAll(moreItems);
                    }
                    activity.resultAdapter.notifyDataSetChanged();
                    activity.refreshList
                            .getRefreshableView().setSelection(firstVisible + 1);
                }

                activity.hideProgress();
                break;

            case 5:
                ToastUtil.showToast(
                        activity.getApplicationContext(),
                        "");

                break;

            case 404:
                // Both lists end their refresh state, whichever one started the request.
                activity.refreshList.onRefreshComplete();
                activity.refreshList2.onRefreshComplete();
                ToastUtil.showToast(activity.getApplicationContext(), "");
                activity.hideProgress();
                break;

        }
    }

}
