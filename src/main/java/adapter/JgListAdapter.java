/*
 * Shows JgItem records as rows of five text fields: oid, contact, ring number, color and a status
 * label. getView inflates a row when none is recycled and caches its views in a holder stored as
 * the row's tag. It then fills the fields from the item at that position. Status "0" maps to a
 * fixed label and every other value to a fallback text.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import model.JgItem;

import java.util.List;

public class JgListAdapter extends BaseAdapter {

	/**
	 * Shared across calls and overwritten on each bind.
	 */
	private JgViewHolder holder;
	private List<JgItem> items;
	private Context context;

	public JgListAdapter(Context context, List<JgItem> items) {
		this.items = items;
		this.context = context;
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Null for a null or empty list; an out-of-range position on a non-empty list throws from
	 * List.get.
	 */
	public Object getItem(int position) {
		return (items == null || items.size() == 0) ? null : items
				.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	private static class JgViewHolder {
		TextView oidView, lxrView, zhhView, ysView, cpztView;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new JgViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.jglist_item, null);
			holder.oidView = (TextView) convertView
					.findViewById(R.id.jglist_oid);
			holder.lxrView = (TextView) convertView
					.findViewById(R.id.jglist_lxr);
			holder.zhhView = (TextView) convertView
					.findViewById(R.id.jglist_zhh);
			holder.ysView = (TextView) convertView.findViewById(R.id.jglist_ys);
			holder.cpztView = (TextView) convertView
					.findViewById(R.id.jglist_cpzt);
			convertView.setTag(holder);
		} else {
			holder = (JgViewHolder) convertView.getTag();
		}

		holder.oidView.setText(items.get(position).oid);
		holder.lxrView.setText(items.get(position).contact);
		holder.zhhView.setText(items.get(position).ringNumber);
		holder.ysView.setText(items.get(position).color);
		// status must be non-null because equals is called on it; only the exact string "0" gets
		// the normal label.
		String type = items.get(position).status;
		if (type.equals("0")) {
			holder.cpztView.setText("存棚正常");
		} else {
			// Any other value, including an empty string, falls through to this text.
			holder.cpztView.setText("@#$%^&*");
		}

		return convertView;
	}
}
