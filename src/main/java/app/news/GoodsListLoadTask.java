/*
 * A background Runnable fetches one list page through ShopApi.getZhanTingList, using the
 * fragment's page, forumType and keyword plus the given pageNo. It stores the result in
 * fragment.pageInfo on the worker thread and reports the outcome to the fragment's listHandler.
 */
package app.news;

import android.os.Message;

import app.api.ShopApi;

class GoodsListLoadTask
        implements Runnable {
    private final int pageNo;
    final ForumFragment fragment;
    private final int messageWhat;

    GoodsListLoadTask(final ForumFragment fragment, int pageNo, int messageWhat) {
        this.fragment = fragment;
        this.pageNo = pageNo;
        this.messageWhat = messageWhat;
    }

    public void run() {
        this.fragment.pageInfo = ShopApi
                .getZhanTingList(this.fragment.page, this.fragment.forumType, this.fragment.keyword, "", this.fragment.getActivity(), this.pageNo);
        // There are three outcomes. If a data list is present, a message carries the caller's
        // messageWhat with the list as obj. If pageInfo has no dataList, the handler gets empty
        // message 403, and if pageInfo is null it gets 404.
        if (this.fragment.pageInfo != null) {
            if (this.fragment.pageInfo.dataList != null) {
                Message obtainMessage = this.fragment.listHandler.obtainMessage();
                obtainMessage.what = this.messageWhat;
                obtainMessage.obj = this.fragment.pageInfo.dataList;
                this.fragment.listHandler.sendMessage(obtainMessage);
                return;
            }
            this.fragment.listHandler.sendEmptyMessage(403);
            return;
        }
        this.fragment.listHandler.sendEmptyMessage(404);
    }
}
