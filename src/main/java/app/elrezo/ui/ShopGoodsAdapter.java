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

/**
 * Binds one shop's goods: title, price, hits and image. Positions double as ids, so ids do not
 * follow items when the list changes.
 */
public class ShopGoodsAdapter extends BaseAdapter {
	private Context context;
	private GoodsViewHolder holder;
	private List<GoodsInfo> goods;

	public ShopGoodsAdapter(Context context, List<GoodsInfo> goods) {
		this.context = context;
		this.goods = goods;
	}

	@Override
    public int getCount() { return goods.size(); }

	@Override
    public Object getItem(int arg0) { return goods.get(arg0);}

	@Override
    public long getItemId(int arg0) { return arg0; }

	/**
	 * Reuses the tagged holder of a recycled row; the holder field is valid only within this call.
	 * Failed image loads show geye_loadfailed.
	 */
	@Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
		if (arg1 == null) {
			holder = new GoodsViewHolder();
			arg1 = LayoutInflater.from(context).inflate(R.layout.geye_shop_goodsitem, null);
			holder.title = (TextView) arg1.findViewById(R.id.geye_shop_goods_title);
			holder.hits = (TextView) arg1.findViewById(R.id.geye_shop_goods_hits);
			holder.price = (TextView) arg1.findViewById(R.id.geye_shop_goods_price);
			holder.image = (ImageView) arg1.findViewById(R.id.geye_shop_goods_image);
			arg1.setTag(holder);
		} else
			holder = (GoodsViewHolder) arg1.getTag();
		holder.title.setText(goods.get(arg0).title);
		holder.price.setText(goods.get(arg0).price);
		holder.hits.setText(goods.get(arg0).hits);
		ImageLoader.with(context)
			.load(goods.get(arg0).imageUrl)
			.placeholder(R.drawable.geye_products_image_shape)
			.error(R.drawable.geye_loadfailed)
			.into(holder.image);
		return arg1;
	}

	private static class GoodsViewHolder {
		TextView title;
		TextView hits;
		TextView price;
		ImageView image;
	}

}
