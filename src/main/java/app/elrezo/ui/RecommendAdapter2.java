/*
 * Binds RecommendInfo rows into gy_recommend_item, inflating a row only when none is recycled and
 * keeping its views in a RecommendViewHolder tag. Each bind sets the name, market price, prefixed
 * price and hits, and loads the image through ImageLoader.
 */
package app.elrezo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import image.ImageLoader;
import app.shop.model.RecommendInfo;

import com.jl.shop.R;

import java.util.List;

/**
 * Binds recommended items; price is the struck-through price, shown as "¥ " plus the value.
 */
public class RecommendAdapter2 extends BaseAdapter {
	private Context context;
	/**
	 * Reassigned on every getView call; it refers to the row currently being bound.
	 */
	private RecommendViewHolder holder;
	private List<RecommendInfo> items;

	public RecommendAdapter2(Context context, List<RecommendInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
    public int getCount() { return items.size(); }

	@Override
    public Object getItem(int position) { return items.get(position);}

	@Override
    public long getItemId(int position) { return position; }

	@SuppressLint("NewApi") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new RecommendViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gy_recommend_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.zhant_item_name);
			holder.link = (TextView) convertView.findViewById(R.id.zhant_item_link);
			holder.priceView = (TextView) convertView.findViewById(R.id.zhant_item_link1);
			holder.hitsView = (TextView) convertView.findViewById(R.id.zhant_item_link2);
			holder.image = (ImageView) convertView.findViewById(R.id.zhant_item_img);
			convertView.setTag(holder);
		} else
			holder = (RecommendViewHolder) convertView.getTag();
		holder.name.setText(items.get(position).name);
		// The view named link shows the marketPrice field.
		holder.link.setText(items.get(position).marketPrice);
		// setFlags replaces every flag on that paint with strike-through plus anti-alias, instead
		// of ORing into the existing flags. Any other flag set on it is dropped, and this runs on
		// each bind.
		holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// For example, price "99" shows as "¥ 99".
		holder.priceView.setText("¥ " + items.get(position).price);
		// hits is set as text, so it must be a string field or the call resolves to a resource-id
		// overload.
		holder.hitsView.setText(items.get(position).hits);
		ImageLoader.with(context)
			.load(items.get(position).imageUrl)
			.placeholder(R.drawable.geye_products_image_shape)
			.error(R.drawable.geye_nopicture)
			.into(holder.image);
		return convertView;
	}

	private static class RecommendViewHolder {
		TextView name;
		TextView link;
		TextView priceView;
		TextView hitsView;
		ImageView image;
	}

}
