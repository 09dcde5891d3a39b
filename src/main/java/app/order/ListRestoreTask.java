/*
 * Posted to the top list after more items are appended: it records the first visible row, notifies
 * the top adapter, then selects the row one past the recorded index.
 */
package app.order;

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
        // The index is read before notifyDataSetChanged so it reflects the position the user had
        // before the list grew.
        int firstVisibleItemIndex = handler.owner.topList.getRefreshableView()
                .getFirstVisiblePosition();
        handler.owner.topAdapter.notifyDataSetChanged();
        handler.owner.topList.getRefreshableView()
                .setSelection(firstVisibleItemIndex + 1);
    }
}
