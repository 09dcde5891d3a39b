package app.order;

import android.widget.ListView;

/**
 * 刷新列表后保持原来的滚动位置
 */
class ListRestoreTask implements Runnable {

    final ListUpdateHandler handler;

    ListRestoreTask(ListUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        int firstVisibleItemIndex = ((ListView) handler.owner.topList.getRefreshableView())
                .getFirstVisiblePosition();
        handler.owner.topAdapter.notifyDataSetChanged();
        ((ListView) handler.owner.topList.getRefreshableView())
                .setSelection(firstVisibleItemIndex + 1);
    }
}
