/*
 * Binds FavoriteItem entries in one of two layouts chosen by nameOnly. zhant_item rows show a name
 * and a second line; geye_products_item rows show name, view count, price, market price and
 * picture. nameOnly is fixed at construction, so every recycled view has the layout and holder
 * fields of that mode, and the holder fields for the other layout stay null.
 */
package app.elrezo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.List;

import bean.FavoriteItem;
import image.ImageLoader;

public class ProductAdapter extends BaseAdapter {

	private Context context;
	private List<FavoriteItem> items;
	private ViewHolder holder;
	/**
	 * Set once in the constructor. getView checks it both when inflating and when binding, so the
	 * two checks always agree.
	 */
	boolean nameOnly;
	public ProductAdapter(Context context,List<FavoriteItem> items,boolean nameOnly) {
		this.context = context;
		this.items = items;
		this.nameOnly = nameOnly;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			holder = new ViewHolder();
			if(nameOnly){
				convertView = LayoutInflater.from(context).inflate(
						R.layout.zhant_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.zhant_item_name);
				holder.shopName = (TextView) convertView.findViewById(R.id.zhant_item_link);
			}else{
				convertView = LayoutInflater.from(context).inflate(
						R.layout.geye_products_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.gyproduct_name);
				holder.shopName = (TextView) convertView.findViewById(R.id.gyproduct_shop_name);
				holder.price = (TextView) convertView.findViewById(R.id.gyproduct_price);
				holder.oldPrice = (TextView) convertView.findViewById(R.id.gyproduct_scprice);
				holder.image = (ImageView) convertView.findViewById(R.id.gyproduct_image);
			}
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		if(!nameOnly){
			holder.name.setText(items.get(position).name);
			// The shop name view shows the view count; viewCount 30 gives "30人浏览".
			holder.shopName.setText(items.get(position).viewCount+"人浏览");
			holder.price.setText(items.get(position).price);
			holder.oldPrice.setText(items.get(position).marketPrice);
			
			// An empty imageUrl skips loading, and imageUrl must be non-null for equals to run.
			if(!items.get(position).imageUrl.equals("")){
				ImageLoader.with(context)
	    		.load(items.get(position).imageUrl).placeholder(R.drawable.geye_products_image_shape)
	    		.error(R.drawable.geye_loadfailed).into(holder.image);
			}
		}else{
			holder.name.setText(items.get(position).name);
			// In name-only mode the second line shows marketPrice instead of a shop name.
			holder.shopName.setText(items.get(position).marketPrice);
		}
		
		return convertView;
	}
	
	
	private static class ViewHolder {
		TextView name;
		TextView shopName;
		TextView price;
		TextView oldPrice;
		ImageView image;
	}

}
