package app.circle;

import android.widget.ScrollView;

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
        ((ScrollView) this.mHandler.mFragment.mRefreshScrollView.getRefreshableView()).scrollTo(0, this.mHeight - ((int) (((double) this.mHeight) / Math.ceil((double) (this.mSize / 2)))));
    }
}
