/*
 * Grid adapter over an array of image addresses, with one ImageView per cell, each loaded with a
 * grey fill as placeholder and on error.
 */
package app.circle.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jl.shop.R;

import image.ImageLoader;

/**
 * 圈子动态的九宫格图片: 每格一张图(传入的是缩略图地址)
 */
public class ImageGridAdapter extends BaseAdapter {
	private final Context context;
	private final String[] urls;

	public ImageGridAdapter(Context context, String[] urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// A null array yields an empty grid instead of failing.
		return urls == null ? 0 : urls.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the address string itself.
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells keep their view, and only the image is reloaded.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.circle_grid_image_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.circle_grid_image);
		ImageLoader.with(context).load(urls[position]).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(image);
		return convertView;
	}
}
