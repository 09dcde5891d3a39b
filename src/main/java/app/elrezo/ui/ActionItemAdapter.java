/*
 * Binds ProductItem entries to geye_action_item rows showing name, shop, old and current price,
 * pay count and picture. getView inflates a row only when no recycled view is passed in, looks up
 * its six children once into a ViewHolder kept as the view's tag, and then fills them from the
 * item at that position. The item id is the position itself.
 */
package app.elrezo.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.List;

import bean.ProductItem;
import image.ImageLoader;

public class ActionItemAdapter extends BaseAdapter {

	private Context context;
	private List<ProductItem> items;
	/**
	 * Points at the holder of the row bound last. It is reassigned on every getView call, so it is
	 * valid only inside that call.
	 */
	private ViewHolder holder;

	public ActionItemAdapter(Context context, List<ProductItem> items) {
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
		// A null convertView means there is no row to reuse, so one is inflated and its children
		// are looked up once. A recycled row gets back the holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.geye_action_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.gyactitem_name);
			holder.nowPrice = (TextView) convertView
					.findViewById(R.id.gyactitem_nowmoney);
			holder.tradeVolume = (TextView) convertView
					.findViewById(R.id.gyactitem_tradevol);
			holder.oldPrice = (TextView) convertView
					.findViewById(R.id.gyactitem_oldmoney);
			holder.shop = (TextView) convertView.findViewById(R.id.gyactitem_shop);
			holder.image = (ImageView) convertView
					.findViewById(R.id.gyactitem_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(items.get(position).name);
		holder.shop.setText(items.get(position).shopName);
		holder.oldPrice.setText("￥" + items.get(position).scPrice);
		// Strike-through is added to the paint's existing flags. It runs on every bind.
		holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.nowPrice.setText("￥" + items.get(position).price);
		// A count of "0" clears the volume text. For example, "8" shows "8人付款".
		// buyerCount must be non-null.
		if(!items.get(position).payCount.equals("0")){
			holder.tradeVolume.setText(items.get(position).payCount+"人付款");
		} else {
			holder.tradeVolume.setText("");
		}
		// The placeholder drawable shows while the picture loads and the error drawable shows if
		// loading fails. Unlike FootprintAdapter, imageUrl is passed on without an empty check.
		ImageLoader.with(context).load(items.get(position).imageUrl)
				.placeholder(R.drawable.geye_products_image_shape).error(R.drawable.geye_nopicture)
				.into(holder.image);
		return convertView;
	}

	private static class ViewHolder {
		TextView name;
		TextView nowPrice;
		TextView tradeVolume;
		TextView oldPrice;
		TextView shop;
		ImageView image;
	}

}
