/*
 * Lists FootprintItem entries as geye_footprice_item rows with name, price and picture. Recycled
 * rows are reused through a ViewHolder kept in the view's tag.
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

import model.FootprintItem;
import image.ImageLoader;

public class FootprintAdapter extends BaseAdapter {

	private Context context;
	private List<FootprintItem> items;
	private ViewHolder holder;

	public FootprintAdapter(Context context,List<FootprintItem> items) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.geye_footprice_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.footprint_item_name);
			holder.price = (TextView) convertView.findViewById(R.id.footprint_item_price);
			holder.image = (ImageView) convertView.findViewById(R.id.footprint_item_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(items.get(position).name);
		// For example, price "25.00" shows as "¥ 25.00", with a space after the sign.
		holder.price.setText("¥ "+items.get(position).price);
		// An empty imageUrl starts no load and leaves the ImageView as it is. imageUrl must be
		// non-null for equals to run.
		if(!items.get(position).imageUrl.equals("")){
			ImageLoader.with(context)
    		.load(items.get(position).imageUrl).placeholder(R.drawable.geye_products_image_shape)
    		.error(R.drawable.geye_loadfailed).into(holder.image);
		}
		
		return convertView;
	}
	
	
	private static class ViewHolder {
		TextView name;
		TextView price;
		ImageView image;
	}

}
