/*
 * Binds auction subject items to rows showing name, hall or bid count, price, status and image.
 * Callers either replace or extend the list through updateList, which then refreshes the ListView.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jl.shop.R;

import java.util.List;

public class PaigeListAdapter extends BaseAdapter {
	private Context context;
	private List<model.SubjectItem> items;
	/**
	 * Valid only during one getView call, which reassigns it each time.
	 */
	private PaigeHolder holder;

	public PaigeListAdapter(Context context, List<model.SubjectItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// No null check here, so items must be non-null from construction and from every replacing
		// updateList.
		return items.size();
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
			holder = new PaigeHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.paige_item,
					null);
			holder.title = (TextView) convertView.findViewById(R.id.pg_title);
			holder.station = (TextView) convertView.findViewById(R.id.pg_zhanting);
			holder.price = (TextView) convertView.findViewById(R.id.pg_price);
			holder.time = (TextView) convertView.findViewById(R.id.pg_time);
			holder.num = (TextView) convertView.findViewById(R.id.pg_num);
			holder.image = (ImageView) convertView.findViewById(R.id.pg_img);
			convertView.setTag(holder);
		} else {
			holder = (PaigeHolder) convertView.getTag();
		}

		holder.title.setText(items.get(position).name);
		// With an empty hall, the station view falls back to the bid count: 7 bids gives "7次出价",
		// which the num view also shows.
		if (items.get(position).hall.equals("")) {
			holder.station.setText(new StringBuilder(String.valueOf(items
					.get(position).bidCount)).append("次出价").toString());
		} else {
			holder.station.setText(items.get(position).hall);
		}

		holder.price.setText("¥" + items.get(position).price);
		holder.num.setText(" / " + items.get(position).bidCount + "次出价");
		// A status equal to the ended marker greys the time text, and anything else turns it red;
		// the time view then displays that status string.
		if (items.get(position).status.equals("拍卖结束")) {
			holder.time.setTextColor(context.getResources()
					.getColor(R.color.grey));
		} else {
			holder.time.setTextColor(context.getResources()
					.getColor(R.color.red));
		}
		holder.time.setText(items.get(position).status);
		// An empty imageUrl skips the load; a non-empty one is trimmed first.
		if (!items.get(position).imageUrl.equals("")) {
			Glide
					.with(context)
					.load(items.get(position).imageUrl.trim())
					.placeholder(R.color.grey_bg)
					.error(R.color.grey_bg)
					.into(holder.image);
		}

		return convertView;
	}

	/** append 为 true 时接在现有条目之后，否则换成 newItems */
	public void updateList(List<model.SubjectItem> newItems, boolean append) {
		if (!append) {
			// Keeps a reference to newItems rather than copying it.
			items = newItems;
		} else {
			// Appends to the current list in place, which may be the caller's list from the
			// constructor or from a previous replace; a null newItems throws.
			items.addAll(newItems);
		}
		notifyDataSetChanged();
	}

	private static class PaigeHolder {
		TextView title;
		TextView station;
		TextView price;
		TextView time;
		TextView num;
		ImageView image;
	}
}
