/*
 * Shows a read-only list of AuctionItem rows with name, "¥"-prefixed price, time and state text.
 * Every row is reported as disabled, so none can be tapped or selected. Row 0 gets a highlight
 * text colour and a different state background. The other rows are styled plain on each bind, so
 * recycled views never keep the highlight.
 */
package app.auction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import model.AuctionItem;

import java.util.List;

/**
 * Suppresses lint's warning about inflating with a null parent, as done in getView.
 */
@SuppressLint("InflateParams")
public class OnlineAdapter extends BaseAdapter {
	private Context context;
	private List<AuctionItem> items;
	private OnlineViewHolder holder;
	
	public OnlineAdapter(Context context, List<AuctionItem> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list. Otherwise an out-of-range position throws.
		return items == null || items.size() == 0 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// With this false, ListView checks isEnabled per row.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every position is disabled, so item clicks and selection never fire.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new OnlineViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.online_item2, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.online_item_txt1);
			holder.priceView = (TextView) convertView.findViewById(R.id.online_item_txt2);
			holder.timeView = (TextView) convertView.findViewById(R.id.online_item_txt3);
			holder.stateView = (TextView) convertView.findViewById(R.id.online_item_txt4);

			convertView.setTag(holder);
		} else
			holder = (OnlineViewHolder) convertView.getTag();

		// the first row is highlighted
		if (position == 0) {
			holder.nameView.setTextColor(Color.parseColor("#E1340C"));
			holder.priceView.setTextColor(Color.parseColor("#E1340C"));
			holder.timeView.setTextColor(Color.parseColor("#E1340C"));
			holder.stateView.setBackgroundResource(R.drawable.online_shape2);
			holder.stateView.setTextColor(Color.parseColor("#FFFFFF"));
		} else {
			holder.nameView.setTextColor(Color.parseColor("#7B7B7B"));
			holder.priceView.setTextColor(Color.parseColor("#7B7B7B"));
			holder.timeView.setTextColor(Color.parseColor("#7B7B7B"));
			holder.stateView.setBackgroundResource(R.drawable.online_shape);
			holder.stateView.setTextColor(Color.parseColor("#7B7B7B"));
		}

		AuctionItem data = items.get(position);
		holder.nameView.setText(data.name);
		// Example: price 120 is shown as "¥120".
		holder.priceView.setText("¥" + data.price);
		holder.timeView.setText(data.time);
		holder.stateView.setText(data.state);

		return convertView;
	}

	private static class OnlineViewHolder {
		TextView nameView;
		TextView priceView;
		TextView timeView;
		TextView stateView;
	}
}
