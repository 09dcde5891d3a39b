/*
 * Run 200ms after grid items are appended. It scrolls the inner ScrollView to the old grid height
 * minus that height divided by ceil(size / 2), where size is the item count before appending; for
 * example, a height of 1200 with 10 items gives 1200 - 1200 / 5 = 960.
 */
package app.circle;

class ScrollToBottomRunnable implements Runnable {
    final NewsHandler mHandler;
    private final int mHeight;
    private final int mSize;

    ScrollToBottomRunnable(NewsHandler handler, int height, int size) {
        this.mHandler = handler;
        this.mHeight = height;
        this.mSize = size;
    }

    @Override
    public void run() {
        // size / 2 is integer division before Math.ceil, so ceil receives a value that is already
        // whole.
        this.mHandler.mFragment.mRefreshScrollView.getRefreshableView().scrollTo(0, this.mHeight - ((int) (this.mHeight / Math.ceil(this.mSize / 2))));
    }
}
