// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library): wraps a refreshable view and reports pulls at its top and bottom.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/** Pull distance in pixels that starts a refresh on release. */
	private static final int PULL_DISTANCE = 120;

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean fromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean fromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final TextView header, footer;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean refreshing, headerShown, atStart, atEnd;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = label(context);
		footer = label(context);
		refreshableView = createRefreshableView(context);
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context);

	private static TextView label(Context context) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 24, 0, 24);
		text.setText(R.string.refreshing);
		text.setVisibility(GONE);
		return text;
	}

	/** Children declared in a layout go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public Mode getMode() {
		return mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** True while the refresh in progress came from pulling the top. */
	public boolean isHeaderShown() {
		return headerShown;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			atStart = !refreshableView.canScrollVertically(-1);
			atEnd = !refreshableView.canScrollVertically(1);
			break;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			// A refresh starts only on release after a pull of over 120 pixels, and nothing moves
			// while pulling, while the library drags its header or footer with the finger and
			// refreshes once it is fully out.
			if (!refreshing && atStart && mode.fromStart() && dy > PULL_DISTANCE) refresh(true);
			else if (!refreshing && atEnd && mode.fromEnd() && dy < -PULL_DISTANCE) refresh(false);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void refresh(boolean fromStart) {
		refreshing = true;
		headerShown = fromStart;
		(fromStart ? header : footer).setVisibility(VISIBLE);
		// This stub keeps and calls both listeners, while in the library setting one listener
		// clears the other, so only one hears a refresh.
		if (onRefreshListener != null) onRefreshListener.onRefresh(this);
		if (onRefreshListener2 != null) {
			if (fromStart) onRefreshListener2.onPullDownToRefresh(this);
			else onRefreshListener2.onPullUpToRefresh(this);
		}
	}
}
