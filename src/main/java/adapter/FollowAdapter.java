/*
 * List adapter for followed places. Each row shows the item's name and a category label chosen
 * from its type code. A row view is inflated only when none is recycled, and findViewById runs on
 * every bind.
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
 * 我的关注：名称和类别（type 3 公棚、4 协会、5 俱乐部，其余为鸽舍）。
 */
public class FollowAdapter extends BaseAdapter {

	private Context context;
	private List<GpDetail> items;

	public FollowAdapter(Context context, List<GpDetail> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list shows as empty. getItem and getView index the list directly, which works
		// because the list view asks only for positions below getCount.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.follow_item, parent, false);
		}
		GpDetail item = items.get(position);
		((TextView) convertView.findViewById(R.id.follow_name)).setText(item.name);
		// The default label covers every type other than "3", "4" and "5", including null, since
		// the literal is on the left of each equals. Example: type "1" shows 鸽舍.
		String type = "鸽舍";
		if ("3".equals(item.type)) {
			type = "公棚";
		} else if ("4".equals(item.type)) {
			type = "协会";
		} else if ("5".equals(item.type)) {
			type = "俱乐部";
		}
		((TextView) convertView.findViewById(R.id.follow_type)).setText(type);
		return convertView;
	}
}
