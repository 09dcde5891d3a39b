/*
 * Feeds a list view with local-shop rows, inflating each row once and keeping its child views in a
 * LocalShopViewHolder stored as the row's tag. Each bind fills name, range and an image loaded
 * through ImageLoader. The mode given at construction picks one of two displays. Mode 1 shows add
 * time, role label, city and review status, and gives the update control a ShopClickListener for
 * the bound shop. Any other mode shows only the city and hides the status area. updateList and
 * clear change the backing list and then ask the list to redraw.
 */
package app.elrezo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import image.ImageLoader;
import app.shop.model.LocalShopInfo;

import com.jl.shop.R;

import java.util.ArrayList;
import java.util.List;

public class LocalShopAdapter extends BaseAdapter {
	private List<LocalShopInfo> shops;
	/**
	 * Holder of the row bound most recently; getView reassigns it on every call, so it is only
	 * meaningful inside one getView call.
	 */
	private LocalShopViewHolder holder;
	/**
	 * Read on every bind: 1 selects the detailed status display, and any other value, including
	 * the default 0, selects the plain one.
	 */
	private int mode = 0;
	Context context;
	
	/**
	 * Swaps in a shallow clone of the given list, so later edits to the caller's list do not reach
	 * this adapter. A null argument changes nothing and does not trigger a redraw.
	 */
	public void updateList(ArrayList<LocalShopInfo> shops) {
		if (shops != null) {
			this.shops = (List<LocalShopInfo>) shops.clone();
			notifyDataSetChanged();
		}
	}

	/**
	 * Empties the current list in place. The constructors store the caller's list without copying,
	 * so that list is emptied too. A redraw is requested even when the list is null.
	 */
	public void clear() {
		if (shops != null)
			shops.clear();
		notifyDataSetChanged();
	}
	
	 public LocalShopAdapter(Context context, List<LocalShopInfo> shops) {
		this.context = context;
		this.shops = shops;
	}
	 
	public LocalShopAdapter(Context context, List<LocalShopInfo> shops, int mode) {
		this.context = context;
		this.shops = shops;
		this.mode = mode;
	}

	@Override
    public int getCount() {
		return shops.size();
	}

	@Override
    public Object getItem(int position) { return shops.get(position); }

	@Override
    public long getItemId(int position) { return position; }

	@SuppressLint("InflateParams") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// A new row looks up every child view once. A recycled row takes its holder from the tag,
		// so every field that differs between shops must be set again below, or the previous
		// shop's values stay visible.
		if (convertView == null) {
			holder = new LocalShopViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.local_shop_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.local_shop_name);
			holder.city = (TextView) convertView.findViewById(R.id.local_shop_city);
			holder.range = (TextView) convertView.findViewById(R.id.local_shop_range);
			holder.sort = (TextView) convertView.findViewById(R.id.local_shop_sort);
			holder.image = (ImageView) convertView.findViewById(R.id.local_shop_image);
			holder.time = (TextView) convertView.findViewById(R.id.local_shop_time);
			holder.update = (TextView) convertView.findViewById(R.id.local_shop_update);
			holder.flag = (TextView) convertView.findViewById(R.id.local_shop_flag);
			holder.flagLayout = (LinearLayout) convertView.findViewById(R.id.local_shop_flayout);
			convertView.setTag(holder);
		} else
			holder = (LocalShopViewHolder) convertView.getTag();
		LocalShopInfo shop = shops.get(position);
		holder.name.setText(shop.name);
		holder.range.setText(shop.range);
		ImageLoader.with(context)
			.load(shop.image)
			.placeholder(R.drawable.geye_products_image_shape)
			.error(R.drawable.geye_nopicture2)
			.into(holder.image);
		if (mode == 1) {
			holder.flagLayout.setVisibility(View.VISIBLE);
			holder.time.setText("添加时间："+shop.time);
			// Sort values other than 1 and 2 set neither the text nor the colour of the label, so
			// a recycled row keeps the label it had before.
			switch (shop.sort) {
			case 1:
				holder.sort.setText("店主");
				holder.sort.setTextColor(Color.BLACK);
				break;
			case 2:
				holder.sort.setText("消费者");
				holder.sort.setTextColor(Color.parseColor("#009999"));
				break;
				
			}
			holder.city.setText(shop.city);
			// A new listener is created on each bind, so the click always acts on the shop
			// currently shown, even in a recycled row.
			holder.update.setOnClickListener(new ShopClickListener(this, shop));
			// Flags 0 and 2 show the update control. Flag 1 hides it with INVISIBLE, which keeps
			// its space in the layout. Other flag values leave the label and the control as they
			// were.
			switch (shop.flag) {
			case 0: //待审核
				holder.flag.setText("待审核");
				holder.flag.setTextColor(Color.parseColor("#05619B"));
				holder.update.setVisibility(View.VISIBLE);
				break;
			case 1: //已通过
				holder.flag.setText("已通过");
				holder.flag.setTextColor(Color.parseColor("#049F2C"));
				holder.update.setVisibility(View.INVISIBLE);
				break;
			case 2: //未通过
				holder.flag.setText("未通过");
				holder.flag.setTextColor(Color.parseColor("#E20707"));
				holder.update.setVisibility(View.VISIBLE);
				break;
			}
		} else {
			holder.city.setText(shop.city);
			holder.flagLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	private static class LocalShopViewHolder {
		TextView name;
		TextView sort;
		TextView city;
		TextView range;
		TextView time;
		TextView flag;
		TextView update;
		ImageView image;
		LinearLayout flagLayout;
	}
	
}
