/*
 * Shows WithDrawItem rows with status, name and bank number in the withdraw_item layout. The
 * status text is coloured by its exact value.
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

import app.data2.WithDrawItem;

import java.util.List;

public class WithdrawRecordAdapter extends BaseAdapter {
	private Context context;
	private List<WithDrawItem> items;
	private WithdrawRecordViewHolder holder;

	public WithdrawRecordAdapter(Context context, List<WithDrawItem> items) {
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
			holder = new WithdrawRecordViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.withdraw_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.withdraw_item_name);
			holder.status = (TextView) convertView.findViewById(R.id.withdraw_item_flag);
			holder.bankNo = (TextView) convertView.findViewById(R.id.withdraw_item_bankno);
			holder.time = (TextView) convertView.findViewById(R.id.withdraw_item_time);

			convertView.setTag(holder);
		} else
			holder = (WithdrawRecordViewHolder) convertView.getTag();

		// status must be non-null, because equals is called on it below.
		holder.status.setText(items.get(position).status);
		holder.name.setText(items.get(position).name);
		holder.bankNo.setText(items.get(position).bankNo);
		// colour the status by its processing state
		if (items.get(position).status.equals("待处理"))
			holder.status.setTextColor(Color.parseColor("#ff6600"));
		else if (items.get(position).status.equals("已处理"))
			holder.status.setTextColor(Color.parseColor("#2CA73C"));
		else
			holder.status.setTextColor(Color.parseColor("#999999"));

		return convertView;
	}

	private static class WithdrawRecordViewHolder {
		TextView name;
		TextView bankNo;
		TextView status;
		TextView time;
	}
}
