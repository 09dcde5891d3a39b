/*
 * List adapter that shows each ClassifyItem as a single text row made of its name and count.
 * getCount and getItem read straight from the list passed to the constructor, so changes to that
 * list appear only after the caller notifies the adapter.
 */
package app.elrezo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.ClassifyItem;

import com.jl.shop.R;

import java.util.List;

public class ShopClassifyAdapter extends BaseAdapter {
	/**
	 * Holds the holder of the row bound most recently; getView reassigns it on every call before
	 * using it.
	 */
	private ClassifyViewHolder holder;
	private Context context;
	private List<ClassifyItem> items;

	public ShopClassifyAdapter(Context context, List<ClassifyItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ClassifyViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.geye_shop_classify_listview_item3, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ClassifyViewHolder) convertView.getTag();
		}

		// Shows the name followed by the count in full-width parentheses; for example, name
		// "Shoes" with count 12 gives "Shoes（12）".
		holder.textView.setText(""+items.get(position).name+"（"+items.get(position).count+"）");
		return convertView;
	}

	private static class ClassifyViewHolder {
		TextView textView;
	}
}
