/*
 * Fills an adapter view with one inflated row per GalleryRecommend, showing its title and loading
 * its image URL through ImageLoader. Rows are recycled through a ViewHolder kept in the view's
 * tag, so findViewById runs only when a row is first inflated.
 */
package app.list;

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

import app.model.GalleryRecommend;

import java.util.List;

public class GalleryAdapter extends BaseAdapter{
	private Context context;
	private List<GalleryRecommend> items;
	/**
	 * Holds only the row being bound. Every getView call overwrites it, either with a new holder
	 * or with the recycled view's tag, so it carries nothing from one row to the next.
	 */
	private ViewHolder holder;
	
	
	public GalleryAdapter(Context context, List<GalleryRecommend> items ){
		this.context = context;
		this.items = items;
	}
	
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			this.holder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.gallery_recommend_item, null);
			this.holder.name = (TextView)convertView.findViewById(R.id.zhant_item_name);
			this.holder.image =  (ImageView)convertView.findViewById(R.id.zhant_item_img);
			convertView.setTag(this.holder);
		}else{
			this.holder =  (ViewHolder)convertView.getTag();
		}
		GalleryRecommend item = this.items.get(position);
		holder.name.setText(this.items.get(position).title);
		// The placeholder shape shows while the image loads, and the no-picture drawable shows if
		// loading fails.
		ImageLoader.with(this.context).load(item.imageUrl)
		.placeholder(R.drawable.geye_products_image_shape)			
		.error(R.drawable.geye_nopicture).into(this.holder.image);
		
		return convertView;
	}

	
	private static class ViewHolder{
		TextView name;
		ImageView image;
	}
}
