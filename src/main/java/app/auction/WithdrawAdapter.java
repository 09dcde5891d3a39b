/*
 * Shows HostingItem rows in the withdraw_item layout: the price with a "¥ " prefix, title, detail
 * and a fixed label in the view with id withdraw_item_time. The views are named after the shared
 * layout's ids, not after what they hold here.
 */
package app.auction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import app.data2.HostingItem;

import java.util.List;

public class WithdrawAdapter extends BaseAdapter {
	private Context context;
	private List<HostingItem> items;
	private WithdrawViewHolder holder;

	public WithdrawAdapter(Context context, List<HostingItem> items) {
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
			holder = new WithdrawViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.withdraw_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.withdraw_item_name);
			holder.flag = (TextView) convertView.findViewById(R.id.withdraw_item_flag);
			holder.bankNo = (TextView) convertView.findViewById(R.id.withdraw_item_bankno);
			holder.time = (TextView) convertView.findViewById(R.id.withdraw_item_time);

			convertView.setTag(holder);
		} else
			holder = (WithdrawViewHolder) convertView.getTag();

		// Example: price 88 is shown as "¥ 88" in the flag view.
		holder.flag.setText("¥ " + items.get(position).price);
		holder.name.setText(items.get(position).title);
		holder.bankNo.setText(items.get(position).detail);
		// Every row shows the same label in this view.
		holder.time.setText("预设最高价");

		return convertView;
	}

	private static class WithdrawViewHolder {
		TextView name;
		TextView flag;
		TextView bankNo;
		TextView time;
	}
}
