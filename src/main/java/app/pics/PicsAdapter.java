/*
 * Shows PicItem entries with name, count and an image loaded by ImageLoader. The image uses a
 * placeholder drawable while loading and another drawable on error. getCount and getItem do no
 * null check, so items must be non-null.
 */
package app.pics;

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

import app.pics.model.PicItem;

import java.util.List;

public class PicsAdapter extends BaseAdapter {
	private Context context;
	private List<PicItem> items;
	private PicsViewHolder holder;

	public PicsAdapter(Context context, List<PicItem> items) {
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

	/**
	 * Suppresses lint's API-level warning for getView.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new PicsViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.pics_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.pics_item_name);
			holder.num = (TextView) convertView.findViewById(R.id.pics_item_num);
			holder.image = (ImageView) convertView.findViewById(R.id.pics_item_img);

			convertView.setTag(holder);
		} else {
			holder = (PicsViewHolder) convertView.getTag();
		}

		PicItem data = items.get(position);
		holder.title.setText(data.name);
		// Converted with String.valueOf, because setText(int) would treat the count as a resource
		// id.
		holder.num.setText(String.valueOf(data.count));
		ImageLoader.with(context).load(data.imageUrl).placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_nopicture).into(holder.image);
		return convertView;
	}

	private static class PicsViewHolder {
		TextView title;
		TextView num;
		ImageView image;
	}
}
