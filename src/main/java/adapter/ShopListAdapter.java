/*
 * Adapter for the showroom shop list. Each row fills the shared shop-row layout with the name,
 * title and city, and loads an image from imageUrl. The grey background colour shows while the
 * image loads and when it fails. The list is kept by reference, so the owner's changes show after
 * notifyDataSetChanged.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.List;

import bean.ShopItem;
import image.ImageLoader;

/**
 * 展厅商家列表：图标、店名、简介与所在地
 */
public class ShopListAdapter extends BaseAdapter {
	private final Context context;
	private final List<ShopItem> items;

	public ShopListAdapter(Context context, List<ShopItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must not be null, since size() is called on it directly.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.zt_shop_item, parent, false);
		}
		ShopItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.zt_shop_name)).setText(item.name);
		((TextView) convertView.findViewById(R.id.zt_shop_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.zt_shop_city)).setText(item.city);
		// The image is requested again on every bind, so a recycled row never keeps the previous
		// shop's picture.
		ImageLoader.with(context).load(item.imageUrl).placeholder(R.color.grey_bg).error(R.color.grey_bg)
				.into((ImageView) convertView.findViewById(R.id.zt_shop_img));
		return convertView;
	}
}
