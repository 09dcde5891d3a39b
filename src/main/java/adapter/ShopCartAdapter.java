/*
 * Shopping cart list adapter that shows each CartItem, with a shop header on rows that begin a run
 * of one shop's items, and attaches the select and navigation listeners. Selection lives in each
 * CartItem's itemSelected and shopSelected flags, and the running checkout total lives in the
 * static totalPrice. ShopCartItemSelectListener and ShopCartShopSelectListener update that total
 * and the total TextView, then call notifyDataSetChanged. Because totalPrice is static, every
 * adapter instance shares it. Each shop's items need to sit next to each other, since a header
 * appears whenever the shop id differs from the row above.
 */
package adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.shop.ZtShoppingCartActivity;

import com.bumptech.glide.Glide;
import app.home.CartFragment;
import model.CartItem;

import java.math.BigDecimal;
import java.util.List;

/**
 * @description 购物车列表
 * 
 */
public class ShopCartAdapter extends BaseAdapter {
	/**
	 * The select listeners read and change this list directly, so its order must match what the
	 * list view shows.
	 */
	List<CartItem> items;
	Context context;

	/** 总价文本 **/
	TextView totalView;

	/** 项目统计，用于计算结账是的总价 **/
	public static BigDecimal totalPrice = new BigDecimal(0);

	private ShopCartViewHolder holder;

	/** 加载Dialog **/
	private ProgressDialog progressDialog;

	public ShopCartAdapter(Context context, List<CartItem> items) {
		this.items = items;
		this.context = context;
		// The activity's total view is used only when both its static text and its instance are
		// set; otherwise the fragment's static text view is used.
		if (ZtShoppingCartActivity.totalText != null
				&& ZtShoppingCartActivity.instance != null) {
			this.totalView = ZtShoppingCartActivity.totalText;
		} else {
			this.totalView = CartFragment.totalText;
		}
	}

	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return (items == null || items.size() == 0) ? null : items
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 使用ViewHolder优化
		if (convertView == null) {
			holder = new ShopCartViewHolder(); // 一个ViewHolder
			// 首先加载布局
			convertView = LayoutInflater.from(context).inflate(R.layout.shopcar_item,
					null);
			// 这里就是直接在这里去找相关控件，避免了每次数据更新都去找一次控件，采用ViewHolder方式
			holder.image = (ImageView) convertView
					.findViewById(R.id.shopcar_item_commodity_image);
			holder.commodityName = (TextView) convertView
					.findViewById(R.id.shopcar_item_commodity_name);
			holder.coupon = (TextView) convertView
					.findViewById(R.id.shopcar_item_coupon);
			holder.shopName = (TextView) convertView
					.findViewById(R.id.shopcar_item_name);
			holder.price = (TextView) convertView
					.findViewById(R.id.shopcar_item_commodity_price);
			holder.number = (TextView) convertView
					.findViewById(R.id.shopcar_item_commodity_num);
			holder.subtotal = (TextView) convertView
					.findViewById(R.id.shopcar_item_commodity_subtotal);
			holder.addButton = (TextView) convertView
					.findViewById(R.id.shopcar_item_commodity_add);
			holder.minusButton = (TextView) convertView
					.findViewById(R.id.shopcar_item_commodity_minus);
			holder.shopChoice = (TextView) convertView
					.findViewById(R.id.shopcar_item_shops_choice);
			holder.commodityChoice = (TextView) convertView
					.findViewById(R.id.shopcar_item_commodity_choice);
			holder.infoLayout = (LinearLayout) convertView
					.findViewById(R.id.shopcar_item_commodity_info);
			holder.shopChoiceLayout = (LinearLayout) convertView
					.findViewById(R.id.shopcar_item_shops_choice_layout);
			holder.noticeView = (TextView) convertView.findViewById(R.id.fuck_u);

			convertView.setTag(holder); // 绑定ViewHolder对象
		} else {
			holder = (ShopCartViewHolder) convertView.getTag(); // 取出ViewHolder对象
		}

		final CartItem item = items.get(position);

		// 判断是否需要将店铺信息块显示出来
		if (position <= 0
				|| !item.shopId.equals(items.get(position - 1).shopId)) {
			holder.shopChoiceLayout.setVisibility(View.VISIBLE);
		} else {
			holder.shopChoiceLayout.setVisibility(View.GONE);
		}
		
		// 同一店铺的非首个商品才显示该视图
		if (position <= 0 || 
				!item.shopId.equals(items.get(position - 1).shopId)) {
			holder.noticeView.setVisibility(View.GONE);
		} else {
			holder.noticeView.setVisibility(View.VISIBLE);
		}

		holder.shopName.setText(item.shopName);
		holder.commodityName.setText(item.productName);
		holder.price.setText(item.price + "");
		holder.number.setText(item.number);
		holder.subtotal.setText(item.subtotal + "");
		// Glide loads the image asynchronously into the recycled ImageView, using the grey
		// background colour while loading and when loading fails.
		Glide.with(context).load(item.imageUrl)
				.placeholder(R.color.grey_bg).error(R.color.grey_bg)
				.into(holder.image);
		holder.coupon.setText("");

		// 判断某商品是否被选中
		if (item.itemSelected) {
			holder.commodityChoice
					.setBackgroundResource(R.drawable.shopcar_choicebg);
		} else {
			holder.commodityChoice
					.setBackgroundResource(R.drawable.shopcar_choice);
		}
		if (item.shopSelected) {
			holder.shopChoice.setBackgroundResource(R.drawable.shopcar_choicebg);
		} else {
			holder.shopChoice.setBackgroundResource(R.drawable.shopcar_choice);
		}

		// The quantity buttons are hidden on every row, so counts cannot be changed from this
		// list.
		holder.minusButton.setVisibility(View.GONE);
		holder.addButton.setVisibility(View.GONE);

		// 获取商品id
		final String productId = item.productId;

		final String shopId = item.shopId;

		// 监听：选中商品
		holder.commodityChoice.setOnClickListener(new ShopCartItemSelectListener(
		this, item, position));
		
		// 监听：选中店铺
		holder.shopChoice.setOnClickListener(new ShopCartShopSelectListener(
		this, item, position));

		// 监听：点击店铺
		holder.shopName.setOnClickListener(new ShopCartShopClickListener(
		this, shopId));

		// 监听：点击商品
		holder.infoLayout.setOnClickListener(new ShopCartItemClickListener(
		this, productId, shopId));
		return convertView;
	}
	
	/** 打开Loading
	 * @param content
	 */
	void showProgress(String content) {
		// The dialog is built on ZtShoppingCartActivity.instance, so it needs that activity to be
		// live even when the total view came from CartFragment.
		progressDialog = new ProgressDialog(ZtShoppingCartActivity.instance);
		progressDialog.setMessage(content);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/** 关闭Loading **/
	void hideProgress() {
		// The null check makes a call with no open dialog a no-op, and clearing the field makes a
		// repeated call do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private static class ShopCartViewHolder {
		ImageView image;
		TextView commodityName, coupon, shopName, price, number, subtotal,
				addButton, minusButton, shopChoice, commodityChoice,noticeView;
		LinearLayout infoLayout, shopChoiceLayout;
	}
}
