package com.zxw.zxw_xinge.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AutoListViewTest extends AppTestCase {
	private int refreshes, loads;

	private static void touch(View view, int action, float y) {
		MotionEvent ev = MotionEvent.obtain(0, 0, action, 100, y, 0);
		view.dispatchTouchEvent(ev);
		ev.recycle();
	}

	@Test
	public void pullRefreshesAndScrollingToEndLoadsUntilFull() {
		AutoListView list = new AutoListView2(RuntimeEnvironment.getApplication());
		list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		list.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}
		});
		list.setOnLoadListener(new AutoListView.OnLoadListener() {
			@Override
			public void onLoadMore() {
				loads++;
			}
		});
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);

		// 下拉不足不刷新, 拉够松开刷新一次, 刷新中再拉不重复
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_UP, 40);
		assertEquals(0, refreshes);
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 300);
		touch(list, MotionEvent.ACTION_UP, 300);
		assertEquals(1, refreshes);
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_UP, 300);
		assertEquals(1, refreshes);
		list.onRefreshComplete();

		// 底部可见时加载, 加载中不重复, 全部加载后不再加载
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, loads);
		list.onLoadComplete();
		list.setResultSize(10, 3, 3);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, loads);
	}
}
