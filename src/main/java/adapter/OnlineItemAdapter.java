/*
 * Shows auction entries as plain text rows, binding each item's name, price, time and state into
 * four TextViews cached in a per-row holder.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.List;

public class OnlineItemAdapter extends BaseAdapter {
	private List<model.AuctionItem> items;
	private Context context;
	/**
	 * Valid only within one getView call; every call reassigns it, either to a new holder or to
	 * the one taken from the row's tag.
	 */
	private OnlineItemHolder holder;

	public OnlineItemAdapter(Context context, List<model.AuctionItem> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {

		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; other out-of-range positions throw.
		return items == null || items.size() == 0 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new OnlineItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.online_item,
					null);
			holder.nameView = (TextView) convertView.findViewById(R.id.online_item_txt1);
			holder.priceView = (TextView) convertView.findViewById(R.id.online_item_txt2);
			holder.timeView = (TextView) convertView.findViewById(R.id.online_item_txt3);
			holder.stateView = (TextView) convertView.findViewById(R.id.online_item_txt4);
			convertView.setTag(holder);
		} else {
			holder = (OnlineItemHolder) convertView.getTag();
		}
		// All four fields are set on every bind, so a recycled row never shows a previous item's
		// text.
		holder.nameView.setText(items.get(position).name);
		holder.priceView.setText(items.get(position).price);
		holder.timeView.setText(items.get(position).time);
		holder.stateView.setText(items.get(position).state);
		return convertView;
	}

	private static class OnlineItemHolder {
		TextView nameView;
		TextView priceView;
		TextView timeView;
		TextView stateView;
	}

}
