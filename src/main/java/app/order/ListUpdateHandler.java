/*
 * Runs on the thread that created the fragment and applies results posted by ListFetchTask to
 * ProductListFragment's views and its shared items list. The message code picks the action: 0 and
 * 6 replace the items, 2 and 7 append, 1 adjusts visibility when there is no data, and 404 reports
 * a failed load. Both adapters wrap the same items list, so each case picks which adapter to
 * notify by tab position, with position 2 using the subject list.
 */
package app.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

import model.SubjectItem;

import java.util.List;

/**
 * 用于更新ListView
 */
class ListUpdateHandler extends Handler {

    final ProductListFragment owner;

    ListUpdateHandler(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message, including 404, hides the top progress view first.
        owner.topProgress.setVisibility(View.GONE);//隐藏加载进度
        switch (msg.what) {
            // Visibility switches to the subject layout before the position check, so it changes
            // on any tab; items are replaced only on position 2.
            case 6: //专题刷新
                owner.subjectProgress.setVisibility(View.GONE);
                owner.subjectList.onRefreshComplete();
                owner.topList.setVisibility(View.GONE);
                owner.classifyContainer.setVisibility(View.VISIBLE);
                owner.subjectList.setVisibility(View.VISIBLE);
                if (owner.position == 2) {
                    @SuppressWarnings("unchecked")
                    List<SubjectItem> list = (List<SubjectItem>) msg.obj;
                    // A null payload leaves the current items as they are.
                    if (list != null) {
                        owner.items.clear();
                        owner.items.addAll(list);
                        owner.subjectAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 0:// 拍卖预告，专场拍卖，专题拍卖刷新
                @SuppressWarnings("unchecked")
                List<SubjectItem> list = (List<SubjectItem>) msg.obj;
                // Only the list that matches the tab has its refresh finished and its adapter
                // notified.
                if (owner.position==2){
                    if (list != null) {
                        owner.subjectList.onRefreshComplete();
                        owner.items.clear();
                        owner.items.addAll(list);
                        owner.subjectAdapter.notifyDataSetChanged();
                    }
                }else {
                    if (list != null) {
                        owner.topList.onRefreshComplete();
                        owner.items.clear();
                        owner.items.addAll(list);
                        owner.topAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1://拍卖预告，专场拍卖，专题拍卖-无数据
                // Only the subject tab reacts, showing the class buttons and hiding the top list.
                if (owner.position==2){
                    owner.classifyContainer.setVisibility(View.VISIBLE);
                    owner.topList.setVisibility(View.GONE);
                }
                break;
            case 2:// 拍卖预告，专场拍卖，专题拍卖-加载更多
                @SuppressWarnings("unchecked")
                List<SubjectItem> moreItems = (List<SubjectItem>) msg.obj;
                if (owner.position==2){
                    if(moreItems != null){
                        owner.subjectList.onRefreshComplete();
                        // Appends without clearing; the pull-up listener has already advanced
                        // subjectPage, so this is the next page.
                        owner.items.addAll(moreItems);
                        owner.subjectAdapter.notifyDataSetChanged();
                    }
                }else{
                    if (moreItems != null) {
                        owner.topList.onRefreshComplete();
                        owner.items.addAll(moreItems);
                        // The top adapter is notified through ListRestoreTask so the first visible
                        // row is kept; the subject adapter is notified directly.
                        owner.topList.post(new ListRestoreTask(this));
                    }
                }
                break;
            case 7://专题拍卖-加载更多
                // Refresh completion and visibility changes happen before the position check, as
                // in code 6.
                owner.subjectList.onRefreshComplete();
                owner.topList.setVisibility(View.GONE);
                owner.subjectList.setVisibility(View.VISIBLE);
                if (owner.position == 2) {
                    @SuppressWarnings("unchecked")
                    List<SubjectItem> moreSubjects = (List<SubjectItem>) msg.obj;
                    if (moreSubjects != null) {
                        owner.items.addAll(moreSubjects);
                        owner.subjectAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 404:
                // hideLoadingDialog does nothing when no dialog is open.
                owner.hideLoadingDialog();
                ToastUtil.showToast(owner.getActivity(), "");
                break;
        }
    }
}
