/*
 * Removes the item at the position captured when the row was bound, then refreshes the adapter. It
 * then recomputes the height of the parent ListView through ListViewUtil, so parentView must be a
 * ListView.
 */
package publish;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.api.ListViewUtil;

/**
 * 给删除图标添加点击监听事件，删除item对应的内容
 *
 */
class DeleteItemListener implements View.OnClickListener {
	final PublishContentAdapter adapter;

	private final int position;
	private final ViewGroup parentView;

	DeleteItemListener(PublishContentAdapter adapter, int position,
			ViewGroup parentView) {
		this.adapter = adapter;
		this.position = position;
		this.parentView = parentView;
	}

	@Override
	public void onClick(View v) {
		adapter.items.remove(position);
		adapter.notifyDataSetChanged();
		ListViewUtil.setListViewHeight((ListView) parentView);
	}
}
