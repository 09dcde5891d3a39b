/*
 * Adapter for a showroom's goods list. Each row shows the title, the price after a yuan sign and a
 * view count. The mode given at construction decides whether the count label is shown for every
 * row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import app.model.GoodsInfo;

import java.util.List;

/**
 * 展厅商品：名称和价格；mode 为 1 时还显示浏览数。
 */
public class PigeonAdapter2 extends BaseAdapter {

	private Context context;
	private List<GoodsInfo> items;
	private int mode;

	public PigeonAdapter2(Context context, List<GoodsInfo> items, int mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// A null list shows as empty; getItem and getView assume a list whenever getCount is above
		// zero.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.pigeon_item2, parent, false);
		}
		GoodsInfo item = items.get(position);
		((TextView) convertView.findViewById(R.id.pigeon_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.pigeon_price)).setText("¥" + item.price);
		TextView hits = (TextView) convertView.findViewById(R.id.pigeon_hits);
		// Visibility is set on every bind because a recycled row keeps whatever visibility it had
		// before.
		hits.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
		// The text is set even when the label is hidden. Example: hits "12" gives "12次浏览".
		hits.setText(item.hits + "次浏览");
		return convertView;
	}
}
