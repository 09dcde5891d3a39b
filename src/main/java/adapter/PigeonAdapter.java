/*
 * Binds a list of ShopItem objects to pigeon_item rows, showing the title, name and image, plus a
 * price block only when the price is neither "" nor "0". Inside a visible price block, the buy
 * label is hidden when buyFlag is 0. The list must be non-null, because counting and lookups use
 * it directly.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import image.ImageLoader;

import com.jl.shop.R;

import bean.ShopItem;

import java.util.List;

public class PigeonAdapter extends BaseAdapter {

	private Context context;
	private List<ShopItem> items;
	
	/**
	 * Reassigned on every getView call, so it only refers to the row that is currently being
	 * bound.
	 */
	private PigeonViewHolder holder;
	
	public PigeonAdapter(Context context,List<ShopItem> items){
		this.context=context;
		this.items=items;
	}

	@Override
	public int getCount() {
		// No null check, unlike the other adapters here, so items must be set.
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
		// A recycled row reuses the holder stored in its tag instead of repeating the findViewById
		// lookups.
		if(convertView == null){
			holder = new PigeonViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.pigeon_item, null);
			holder.nameView=(TextView)convertView.findViewById(R.id.pigeon_name);
			holder.imageView=(ImageView)convertView.findViewById(R.id.pigeon_img);
			holder.layout=(LinearLayout)convertView.findViewById(R.id.pigeonbuy_layout);
			holder.priceView=(TextView)convertView.findViewById(R.id.pigeon_price);
			holder.buyView=(TextView)convertView.findViewById(R.id.pigeon_buy);
			holder.titleView=(TextView)convertView.findViewById(R.id.pigeon_title);
			convertView.setTag(holder);
		}else{
			holder = (PigeonViewHolder)convertView.getTag();
		}
		// Both branches end up showing the title text, so title must be non-null for equals.
		if(!items.get(position).title.equals("")){
			holder.titleView.setText(items.get(position).title);
		}else{
			holder.titleView.setText("");
		}
		holder.nameView.setText(items.get(position).name);
		// The image loads even for an empty URL, falling back to the grey error colour.
		ImageLoader.with(context)
		.load(items.get(position).imageUrl)
		.placeholder(R.color.grey_bg)
		.error(R.color.grey_bg)
		.into(holder.imageView);
		// Example: price "0" hides the whole block, while "0.00" does not match and is shown.
		if(items.get(position).price.equals("") || items.get(position).price.equals("0")){
			holder.layout.setVisibility(View.GONE);
		}else {
			holder.layout.setVisibility(View.VISIBLE);
			holder.priceView.setText("￥ "+items.get(position).price);
			// Both visibilities are set on every bind, so a recycled row never keeps the previous
			// item's state.
			if(items.get(position).buyFlag==0){
				holder.buyView.setVisibility(View.GONE);
			}else{
				holder.buyView.setVisibility(View.VISIBLE);
			}
		}
	
		return convertView;
	}

	
	private static class PigeonViewHolder{
		TextView nameView;
		LinearLayout layout;
		ImageView imageView;
		TextView priceView;
		TextView buyView;
		TextView titleView;
	}
}
