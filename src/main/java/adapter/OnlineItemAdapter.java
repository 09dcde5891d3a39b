package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.List;

/**
 * Shows four text fields per auction item, mapped one to one into online_item_txt1..4.
 */
public class OnlineItemAdapter extends BaseAdapter {
	private List<model.AuctionItem> items;
	private Context context;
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
		// Null for an empty list; other out-of-range positions still throw.
		return items == null || items.size() == 0 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// Views are inflated only when none is recycled. The holder tag saves repeated
		// findViewById lookups.
		if (view == null) {
			holder = new OnlineItemHolder();
			view = LayoutInflater.from(context).inflate(R.layout.online_item,
					null);
			holder.text1 = (TextView) view.findViewById(R.id.online_item_txt1);
			holder.text2 = (TextView) view.findViewById(R.id.online_item_txt2);
			holder.text3 = (TextView) view.findViewById(R.id.online_item_txt3);
			holder.text4 = (TextView) view.findViewById(R.id.online_item_txt4);
			view.setTag(holder);
		} else {
			holder = (OnlineItemHolder) view.getTag();
		}
		holder.text1.setText(items.get(position).name);
		holder.text2.setText(items.get(position).price);
		holder.text3.setText(items.get(position).time);
		holder.text4.setText(items.get(position).state);
		return view;
	}

	private static class OnlineItemHolder {
		TextView text1;
		TextView text2;
		TextView text3;
		TextView text4;
	}

}
