/*
 * Shows a list of Option bids: a currency sign, key as the amount and value in the from field. The
 * first row uses larger text and different colours.
 */
package app.auction;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import app.data2.Option;

import java.util.List;

public class BidAdapter extends BaseAdapter {
	private Context context;
	private List<Option> items;
	private BidViewHolder holder;

	public BidAdapter(Context context, List<Option> items) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new BidViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_auction_bid, null);
			holder.icon = (TextView) convertView.findViewById(R.id.bid_icon);
			holder.money = (TextView) convertView.findViewById(R.id.bid_money);
			holder.from = (TextView) convertView.findViewById(R.id.bid_from);

			convertView.setTag(holder);
		} else
			holder = (BidViewHolder) convertView.getTag();

		Option data = items.get(position);
		// Both branches set all five styles, because a recycled view that once showed row 0 would
		// otherwise keep its larger text and colours.
		if (position == 0) {
			holder.icon.setTextSize(14);
			holder.money.setTextSize(16);
			holder.money.setTextColor(Color.parseColor("#e1340a"));
			holder.from.setTextSize(14);
			holder.from.setTextColor(Color.parseColor("#272727"));
		} else {
			holder.icon.setTextSize(12);
			holder.money.setTextSize(14);
			holder.money.setTextColor(Color.parseColor("#037ea7"));
			holder.from.setTextSize(12);
			holder.from.setTextColor(Color.parseColor("#999999"));
		}

		// The same currency sign is used for every row.
		holder.icon.setText("¥");
		// Option.key goes to the money view and Option.value to the from view.
		holder.money.setText(data.key);
		holder.from.setText(data.value);

		return convertView;
	}

	private static class BidViewHolder {
		TextView icon;
		TextView money;
		TextView from;
	}
}
