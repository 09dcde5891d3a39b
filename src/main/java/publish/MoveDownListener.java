/*
 * Swaps the bound item with the one after it by rebuilding the list, then refreshes the adapter
 * and recomputes the ListView height.
 */
package publish;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.api.ListViewUtil;

import content.ContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 给下移图标添加点击监听事件，将item对应的内容与需要下移的item对应的内容交换位置
 *
 */
class MoveDownListener implements View.OnClickListener {
	final PublishContentAdapter adapter;

	private final int position;
	private final ViewGroup parentView;

	MoveDownListener(PublishContentAdapter adapter, int position,
			ViewGroup parentView) {
		this.adapter = adapter;
		this.position = position;
		this.parentView = parentView;
	}

	@Override
	public void onClick(View v) {
		// Requires position + 1 < size, which holds because getView hides the down button on the
		// last row. Example: [A, B, C] at position 0 becomes [B, A, C].
		List<ContentItem> tmp = new ArrayList<ContentItem>();
		for (int i = 0; i < adapter.items.size(); i++) {
			if (position == i) {
				tmp.add(adapter.items.get(position + 1));
			} else if (position + 1 == i) {
				tmp.add(adapter.items.get(position));
			} else {
				tmp.add(adapter.items.get(i));
			}
		}
		// Clears and refills the same list instead of replacing it, so the adapter and anyone else
		// holding items still see the new order.
		adapter.items.clear();
		adapter.items.addAll(tmp);
		adapter.notifyDataSetChanged();
		ListViewUtil.setListViewHeight((ListView) parentView);
	}
}
