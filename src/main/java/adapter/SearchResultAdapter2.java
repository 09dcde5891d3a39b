/*
 * Adapter for showroom search results, using one shop-row layout for both modes. Mode 0 fills the
 * three text slots with the goods title, the price after a yuan sign and the shop name. Any other
 * mode fills them with the shop name, its title and its city. In both modes the image is loaded
 * from imageUrl, with the grey background colour shown while loading and on error.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.List;

import bean.ShopItem;
import image.ImageLoader;

/**
 * 展厅搜索结果：mode 0 为商品（标题、价格、所属展厅），mode 1 为展厅商家（店名、所在地）
 */
public class SearchResultAdapter2 extends BaseAdapter {
	private final Context context;
	private final List<ShopItem> items;
	private final int mode;

	public SearchResultAdapter2(Context context, List<ShopItem> items, int mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// items must not be null, since size() is called on it directly.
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.zt_shop_item, parent, false);
		}
		ShopItem item = items.get(position);
		// Mode 0 matches items built by ShopApi.searchZhanTing for type "1", which carry a price
		// and the owning shop's name. Example: a goods row shows its title, "￥" plus the price,
		// and shopname in the city slot.
		if (mode == 0) {
			((TextView) convertView.findViewById(R.id.zt_shop_name)).setText(item.title);
			((TextView) convertView.findViewById(R.id.zt_shop_title)).setText("￥" + item.price);
			((TextView) convertView.findViewById(R.id.zt_shop_city)).setText(item.name);
		} else {
			((TextView) convertView.findViewById(R.id.zt_shop_name)).setText(item.name);
			((TextView) convertView.findViewById(R.id.zt_shop_title)).setText(item.title);
			((TextView) convertView.findViewById(R.id.zt_shop_city)).setText(item.city);
		}
		// The image request runs on every bind, so a recycled row is pointed at the current item's
		// image.
		ImageLoader.with(context).load(item.imageUrl).placeholder(R.color.grey_bg).error(R.color.grey_bg)
				.into((ImageView) convertView.findViewById(R.id.zt_shop_img));
		return convertView;
	}
}
