/*
 * Lists match entries with name, title, price, status, remaining count and a Glide-loaded image,
 * and styles the status by whether it equals the ended marker. Each bind attaches a new
 * OnlineMatchClickListener to the title. That listener reads this adapter's package-visible items
 * and context to start GpHomeActivity.
 */
package adapter;

import android.annotation.SuppressLint;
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

public class OnlineMatchAdapter extends BaseAdapter {
	private OnlineMatchHolder holder;
	/**
	 * Package-private so OnlineMatchClickListener can read the current list at click time.
	 */
	List<model.MatchItem> items;
	Context context;

	public OnlineMatchAdapter(Context context, List<model.MatchItem> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; other out-of-range positions throw.
		return items == null || items.size() == 0 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new OnlineMatchHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.onlinematch_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.online_name);
			holder.title = (TextView) convertView
					.findViewById(R.id.online_title);
			holder.price = (TextView) convertView
					.findViewById(R.id.online_price);
			holder.status = (TextView) convertView.findViewById(R.id.online_st);
			holder.remaining = (TextView) convertView
					.findViewById(R.id.online_andys);
			holder.image = (ImageView) convertView
					.findViewById(R.id.online_image);
			convertView.setTag(holder);
		} else {
			holder = (OnlineMatchHolder) convertView.getTag();
		}
		holder.name.setText(items.get(position).name);
		holder.status.setText(items.get(position).status);
		holder.title.setText(items.get(position).title);
		holder.price.setText(items.get(position).price);
		// For example, remaining 5 gives "剩余5羽".
		holder.remaining.setText("剩余" + items.get(position).remaining + "羽");
		Glide
				.with(context)
				.load(items.get(position).imageUrl)
				.placeholder(R.color.grey_bg)
				.error(R.color.grey_bg)
				.into(holder.image);
		// status must be non-null. Both branches set the background and the text colour, so a
		// recycled row is always restyled.
		if (items.get(position).status.equals("已结束")) {
			holder.status.setBackgroundResource(R.drawable.zhuangtai_shape2);
			holder.status.setTextColor(context.getResources().getColor(
					R.color.grey1));
		} else {
			holder.status.setBackgroundResource(R.drawable.zhuangtai_shape);
			holder.status.setTextColor(context.getResources().getColor(
					R.color.red));
		}
		// A fresh listener per bind captures this row's position, replacing the one left from the
		// recycled row's previous item.
		holder.title.setOnClickListener(new OnlineMatchClickListener(this,
				position));

		return convertView;
	}

	private static class OnlineMatchHolder {
		TextView name;
		TextView title;
		TextView price;
		TextView status;
		TextView remaining;
		ImageView image;
	}
}
