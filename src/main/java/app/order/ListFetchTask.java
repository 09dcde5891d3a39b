/*
 * Loads one page of list data on a background thread and posts it to the owning
 * ProductListFragment's handler. Tab position 2 asks ShopApi for a subject list using the
 * fragment's current class code; every other position asks for a list by category. A non-null
 * result goes out under the caller's message code, and null sends 404.
 */
package app.order;

import android.os.Message;

import app.api.ShopApi;

import model.SubjectItem;

import java.util.List;

/**
 * ListFragment数据加载
 * 加载的是某一页数据
 */
class ListFetchTask implements Runnable {
    final ProductListFragment fragment;
    private final String category;
    private final int messageWhat;
    private final int page;
    private final int pageType;

    ListFetchTask(ProductListFragment owner, int page, int pageSize,
                  int messageWhat, String category) {
        this.fragment = owner;
        this.page = page;
        // fetchPage passes its pageType argument in this pageSize slot, and it is forwarded
        // unchanged to both API calls.
        this.pageType = pageSize;//1为服务器请求数据
        this.messageWhat = messageWhat;
        this.category = category;
    }

    @Override
    public void run() {
        // position and currentClassCode are read when the task runs, not when it was created, so a
        // class button pressed in between changes the request.
        if (fragment.position == 2) {
            List<SubjectItem> list = ShopApi.loadSubjectList(page,
                    "", fragment.currentClassCode, fragment.getActivity(), pageType);
            if (list != null) {
                Message msg = fragment.handler.obtainMessage();
                msg.what = messageWhat;
                msg.obj = list;
                fragment.handler.sendMessage(msg);
            } else {
                // Code 404 makes ListUpdateHandler dismiss the loading dialog and show a toast.
                fragment.handler.sendEmptyMessage(404);
            }
        } else {
            List<SubjectItem> list = ShopApi.loadPaiGeList(category,
                    page, fragment.getActivity(), pageType);
            if (list != null) {
                Message msg = fragment.handler.obtainMessage();
                msg.what = messageWhat;
                msg.obj = list;
                fragment.handler.sendMessage(msg);
            } else {
                fragment.handler.sendEmptyMessage(404);
            }
        }
    }
}
