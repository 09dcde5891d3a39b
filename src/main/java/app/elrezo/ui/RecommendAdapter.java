/*
 * Feeds gyhome_recommend_item rows from one of two lists chosen by mode. The two-argument
 * constructor sets items and leaves mode at 0; the three-argument constructor sets altItems and
 * mode. getCount and getItem use altItems only when mode is 1, while getView takes the
 * RecommendItem branch only when mode is 0, so the list the constructor filled must match both
 * tests.
 */
package app.elrezo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.List;

import app.model.PigeonItem;
import model.RecommendItem;
import image.ImageLoader;

public class RecommendAdapter extends BaseAdapter {

	private Context context;
	private List<RecommendItem>items;
	private List<PigeonItem>altItems;
	private ViewHolder holder;
	/**
	 * Mode 0 reads items and mode 1 reads altItems. The list not passed to the constructor stays
	 * null.
	 */
	private int mode = 0;
	public RecommendAdapter(Context context,List<RecommendItem> items) {
		this.context = context;
		this.items = items;
	}
	public RecommendAdapter(Context context,List<PigeonItem> altItems,int mode) {
		this.context = context;
		this.altItems = altItems;
		this.mode = mode;
	}
	@Override
	public int getCount() {
		
		return (mode==1)?altItems.size():items.size();
	}

	@Override
	public Object getItem(int position) {
		return (mode==1)?altItems.get(position):items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView ==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gyhome_recommend_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.zhant_item_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.zhant_item_link);
			holder.image = (ImageView) convertView.findViewById(R.id.zhant_item_img);
			holder.sourceName = (TextView) convertView.findViewById(R.id.zhant_item_sjname);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Mode 0 sets title, link and picture but not sourceName, so that view keeps the layout's
		// text. The other branch also fills sourceName with the shop name.
		if(mode==0){
			holder.title.setText(items.get(position).name);
			holder.subtitle.setText(items.get(position).link);
			ImageLoader.with(context)
				.load(items.get(position).imageUrl).placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_loadfailed).into(holder.image);
		}else{
			// RemoteApi builds these rows with the title, the price, the picture in imageUrl and
			// the shop's name in shopName.
			holder.title.setText(altItems.get(position).title);
			// Here the subtitle view shows the price, where mode 0 shows the link.
			holder.subtitle.setText(altItems.get(position).price);
			ImageLoader.with(context)
			.load(altItems.get(position).imageUrl).placeholder(R.drawable.geye_products_image_shape)
			.error(R.drawable.geye_loadfailed).into(holder.image);
			holder.sourceName.setText(altItems.get(position).shopName);
		}
		return convertView;
	}
	
	
	private static class ViewHolder {
		TextView title;
		TextView subtitle;
		TextView sourceName;
		ImageView image;
	}

}
