/*
 * Shows recommended auction items from AuctionDetail: title, hall name, "¥" price, bid count, time
 * and an image loaded by ImageLoader with a grey placeholder and error colour. Unlike the other
 * adapters, getCount and getItem do no null check, so items must be non-null.
 */
package app.auction;

import image.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.shop.R;

import app.data2.AuctionDetail;

import java.util.List;

/**
 * Suppresses lint's warning about inflating with a null parent.
 */
@SuppressLint("InflateParams")
public class PaigeRecommendAdapter extends BaseAdapter {
	private Context context;
	private List<AuctionDetail> items;
	private PaigeViewHolder holder;

	public PaigeRecommendAdapter(Context context, List<AuctionDetail> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must be non-null, or this throws NullPointerException.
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
			holder = new PaigeViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.paige_recommend_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.pg_title);
			holder.venue = (TextView) convertView.findViewById(R.id.pg_zhanting);
			holder.price = (TextView) convertView.findViewById(R.id.pg_price);
			holder.time = (TextView) convertView.findViewById(R.id.pg_time);
			holder.num = (TextView) convertView.findViewById(R.id.pg_num);
			holder.image = (ImageView) convertView.findViewById(R.id.pg_img);

			convertView.setTag(holder);
		} else {
			holder = (PaigeViewHolder) convertView.getTag();
		}

		holder.title.setText(items.get(position).title);
		holder.venue.setText(items.get(position).hallName);
		holder.price.setText("¥" + items.get(position).price);
		// Example: bidCount 5 is shown as " / 5次出价".
		holder.num.setText(" / " + items.get(position).bidCount + "次出价");
		holder.time.setText(items.get(position).time);
		// imageUrl must be non-null because trim is called on it. Trimming strips surrounding
		// whitespace before the load.
		ImageLoader.with(context).load(items.get(position).imageUrl.trim()).placeholder(R.color.grey_bg)
				.error(R.color.grey_bg).into(holder.image);

		return convertView;
	}

	private static class PaigeViewHolder {
		TextView title;
		TextView venue;
		TextView price;
		TextView time;
		TextView num;
		ImageView image;
	}
}
