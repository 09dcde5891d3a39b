/*
 * Binds GoodsInfo rows into geye_shop_goodsitem: it inflates a row only when none is recycled,
 * keeps its views in a GoodsViewHolder tag, and sets title, price and hits before loading the
 * image through ImageLoader.
 */
package app.elrezo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import image.ImageLoader;
import app.model.GoodsInfo;

import com.jl.shop.R;

import java.util.List;

public class ShopGoodsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Reassigned on every getView call, so it only refers to the row being bound at that moment.
	 */
	private GoodsViewHolder holder;
	private List<GoodsInfo> goods;

	public ShopGoodsAdapter(Context context, List<GoodsInfo> goods) {
		this.context = context;
		this.goods = goods;
	}

	@Override
    public int getCount() { return goods.size(); }

	@Override
    public Object getItem(int position) { return goods.get(position);}

	@Override
    public long getItemId(int position) { return position; }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows reuse the holder stored in their tag, which skips the view lookups; every
		// field below is set again on each bind.
		if (convertView == null) {
			holder = new GoodsViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.geye_shop_goodsitem, null);
			holder.title = (TextView) convertView.findViewById(R.id.geye_shop_goods_title);
			holder.hits = (TextView) convertView.findViewById(R.id.geye_shop_goods_hits);
			holder.price = (TextView) convertView.findViewById(R.id.geye_shop_goods_price);
			holder.image = (ImageView) convertView.findViewById(R.id.geye_shop_goods_image);
			convertView.setTag(holder);
		} else
			holder = (GoodsViewHolder) convertView.getTag();
		holder.title.setText(goods.get(position).title);
		holder.price.setText(goods.get(position).price);
		holder.hits.setText(goods.get(position).hits);
		// Unlike the other adapters here, a failed load shows geye_loadfailed, while the
		// placeholder is the shared products shape.
		ImageLoader.with(context)
			.load(goods.get(position).imageUrl)
			.placeholder(R.drawable.geye_products_image_shape)
			.error(R.drawable.geye_loadfailed)
			.into(holder.image);
		return convertView;
	}

	private static class GoodsViewHolder {
		TextView title;
		TextView hits;
		TextView price;
		ImageView image;
	}

}
