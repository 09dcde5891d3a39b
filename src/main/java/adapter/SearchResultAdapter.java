/*
 * Adapter for place search results. Each row shows only the GpDetail's name. A row view is
 * inflated only when none is recycled.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import model.GpDetail;

import java.util.List;

/**
 * 公棚、协会、俱乐部等的检索结果，每行显示名称。
 */
public class SearchResultAdapter extends BaseAdapter {

	private Context context;
	private List<GpDetail> items;

	public SearchResultAdapter(Context context, List<GpDetail> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list shows as empty; getItem and getView index the list directly.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false);
		}
		// The view is looked up on every bind, since no holder is kept on the row.
		TextView name = (TextView) convertView.findViewById(R.id.search_result_name);
		name.setText(items.get(position).name);
		return convertView;
	}
}
