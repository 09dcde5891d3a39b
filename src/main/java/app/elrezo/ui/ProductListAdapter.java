/*
 * Drives a product list whose row layout and field meanings depend on a mode fixed at
 * construction. Each case inflates its layout only when no recycled view is given, keeps the
 * looked-up views in a ProductViewHolder stored as the tag, and then binds the ProductItem at the
 * position. The same ProductItem fields are shown differently by mode: scPrice is a struck-through
 * price in modes 2 and 3 but a location in mode 5, and price is a contact value in mode 5. Mode 5
 * also builds credit icons and promotion rows as child views on each bind.
 */
package app.elrezo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;
import bean.ProductItem;
import image.ImageLoader;
import app.shop.model.Coupon;

import com.jl.shop.R;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {
	private Context context;
	private ProductViewHolder holder;
	private List<ProductItem> products;
	/**
	 * Never changes after construction. Recycled views therefore always come from this mode's own
	 * layout, and the holder found in the tag matches the case that reads it.
	 */
	private int mode;

	public ProductListAdapter(Context context, List<ProductItem> products, int mode) {
		this.context = context;
		this.products = products;
		this.mode = mode;
	}

	@Override
    public int getCount() { return products.size(); }

	@Override
    public Object getItem(int position) { return products.get(position);}

	@Override
    public long getItemId(int position) { return position; }

	@SuppressLint("InflateParams") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// Modes 0 and 6 share the same layout and the same binding.
		switch (mode) {
		case 0:
		case 6:
			if (convertView == null) {
				holder = new ProductViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.geye_products_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.gyproduct_name);
				holder.shopName = (TextView) convertView.findViewById(R.id.gyproduct_shop_name);
				holder.category = (TextView) convertView.findViewById(R.id.gyproduct_hyjname);
				holder.price = (TextView) convertView.findViewById(R.id.gyproduct_price);
				holder.scPrice = (TextView) convertView.findViewById(R.id.gyproduct_scprice);
				holder.image = (ImageView) convertView.findViewById(R.id.gyproduct_image);
				convertView.setTag(holder);
			} else
				holder = (ProductViewHolder) convertView.getTag();
			holder.title.setText(products.get(position).name);
			holder.shopName.setText(products.get(position).shopName);
			holder.price.setText(products.get(position).price);
			// payCount must be non-null. "0" clears the text; any other value gets the suffix, so
			// "12" shows as "12人付款".
			if (products.get(position).payCount.equals("0"))
				holder.scPrice.setText("");
			else
				holder.scPrice.setText(products.get(position).payCount + "人付款");
			// An empty URL sets the fallback picture directly and skips ImageLoader. A non-empty
			// URL loads with a placeholder and uses the same fallback on error. imageUrl must be
			// non-null.
			if (!products.get(position).imageUrl.equals("")) {
				ImageLoader.with(context)
					.load(products.get(position).imageUrl)
					.placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_nopicture)
					.into(holder.image);
			} else {
				holder.image.setImageResource(R.drawable.geye_nopicture);
			}
			break;
		case 1:
			if (convertView == null) {
				holder = new ProductViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.geye_hotsell_products_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.gyproduct_name);
				holder.shopName = (TextView) convertView.findViewById(R.id.gyproduct_shop_name);
				holder.category = (TextView) convertView.findViewById(R.id.gyproduct_hyjname);
				holder.price = (TextView) convertView.findViewById(R.id.gyproduct_price);
				holder.scPrice = (TextView) convertView.findViewById(R.id.gyproduct_scprice);
				holder.overtime = (TextView) convertView.findViewById(R.id.gyproduct_overtime);
				holder.image = (ImageView) convertView.findViewById(R.id.gyproduct_image);
				holder.buyButton = (TextView) convertView.findViewById(R.id.gyproduct_buy);
				holder.scPriceLayout = (LinearLayout) convertView.findViewById(R.id.gyproduct_scprice_layout);
				convertView.setTag(holder);
			} else
				holder = (ProductViewHolder) convertView.getTag();
			// Hides the layout that holds scPrice, and reuses the shop-name view to show the
			// scPrice field.
			holder.scPriceLayout.setVisibility(View.GONE);
			holder.title.setText(products.get(position).name);
			holder.shopName.setText(products.get(position).scPrice);
			holder.category.setText("购买价格：");
			holder.price.setText(products.get(position).price);
			holder.buyButton.setBackgroundResource(R.drawable.geye_hotsell_shape);
			holder.buyButton.setText("我也要抢");
			ImageLoader.with(context)
				.load(products.get(position).imageUrl)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_nopicture)
				.into(holder.image);
			break;
		case 2:
			if (convertView == null) {
				holder = new ProductViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.geye_hotsell_products_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.gyproduct_name);
				holder.shopName = (TextView) convertView.findViewById(R.id.gyproduct_shop_name);
				holder.category = (TextView) convertView.findViewById(R.id.gyproduct_hyjname);
				holder.price = (TextView) convertView.findViewById(R.id.gyproduct_price);
				// Looks up gyproduct_scprice2 as scPrice, a different view from mode 1 on the same
				// layout; the strike-through below is applied to that view.
				holder.scPrice = (TextView) convertView.findViewById(R.id.gyproduct_scprice2);
				holder.buyButton = (TextView) convertView.findViewById(R.id.gyproduct_buy);
				holder.overtime = (TextView) convertView.findViewById(R.id.gyproduct_overtime);
				holder.scPriceLayout = (LinearLayout) convertView.findViewById(R.id.gyproduct_scprice_layout);
				holder.image = (ImageView) convertView.findViewById(R.id.gyproduct_image);
				convertView.setTag(holder);
			} else
				holder = (ProductViewHolder) convertView.getTag();
			// Strike-through is added to the paint's existing flags; it is
			// reapplied on every bind.
			holder.scPrice.setPaintFlags(holder.scPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.title.setText(products.get(position).name);
			// Prefixes the end-time label to the overtime value as shown.
			holder.overtime.setText("结束时间：" + products.get(position).overtime);
			holder.scPrice.setText(products.get(position).scPrice);
			holder.category.setText("秒杀价：");
			holder.price.setText(products.get(position).price);
			holder.buyButton.setBackgroundResource(R.drawable.geye_hotsell_shape);
			holder.buyButton.setText("立即购买");
			ImageLoader.with(context)
				.load(products.get(position).imageUrl)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_nopicture)
				.into(holder.image);
			break;
		case 3:
			if (convertView == null) {
				holder = new ProductViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.geye_products_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.gyproduct_name);
				holder.shopName = (TextView) convertView.findViewById(R.id.gyproduct_shop_name);
				holder.category = (TextView) convertView.findViewById(R.id.gyproduct_hyjname);
				holder.price = (TextView) convertView.findViewById(R.id.gyproduct_price);
				holder.scPrice = (TextView) convertView.findViewById(R.id.gyproduct_scprice);
				holder.image = (ImageView) convertView.findViewById(R.id.gyproduct_image);
				convertView.setTag(holder);
			} else
				holder = (ProductViewHolder) convertView.getTag();
			// ORs the strike-through flag into the existing flags. Repeated binds of a recycled
			// row keep one flag set and do not toggle it.
			holder.scPrice.setPaintFlags(holder.scPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.title.setText(products.get(position).name);
			holder.shopName.setText(products.get(position).shopName);
			holder.category.setText("会员价：");
			holder.price.setText(products.get(position).price);
			holder.scPrice.setText(products.get(position).scPrice);
			ImageLoader.with(context)
				.load(products.get(position).imageUrl)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_nopicture)
				.into(holder.image);
			break;
		case 4:
			if (convertView == null) {
				holder = new ProductViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.geye_products_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.gyproduct_name);
				holder.shopName = (TextView) convertView.findViewById(R.id.gyproduct_shop_name);
				holder.category = (TextView) convertView.findViewById(R.id.gyproduct_hyjname);
				holder.price = (TextView) convertView.findViewById(R.id.gyproduct_price);
				holder.scPrice = (TextView) convertView.findViewById(R.id.gyproduct_scprice);
				holder.image = (ImageView) convertView.findViewById(R.id.gyproduct_image);
				convertView.setTag(holder);
			} else
				holder = (ProductViewHolder) convertView.getTag();
			// Applies the same strike-through as mode 3. This case sets no text on scPrice, so the
			// view keeps the text it was inflated with.
			holder.scPrice.setPaintFlags(holder.scPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.title.setText(products.get(position).name);
			holder.shopName.setText(products.get(position).shopName);
			holder.category.setText("会员价：");
			holder.price.setText(products.get(position).price);
			ImageLoader.with(context)
				.load(products.get(position).imageUrl)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_nopicture)
				.into(holder.image);
			break;
		case 5:
			if (convertView == null) {
				holder = new ProductViewHolder();
				// Uses a separate layout that adds a credit-icon strip and a promotion block.
				// Those extra views are looked up only in this case.
				convertView = LayoutInflater.from(context).inflate(R.layout.geye_hotsell_products_item2, null);
				holder.title = (TextView) convertView.findViewById(R.id.gyproduct_name);
				holder.shopName = (TextView) convertView.findViewById(R.id.gyproduct_shop_name);
				holder.category = (TextView) convertView.findViewById(R.id.gyproduct_hyjname);
				holder.price = (TextView) convertView.findViewById(R.id.gyproduct_price);
				holder.scPrice = (TextView) convertView.findViewById(R.id.gyproduct_scprice);
				holder.overtime = (TextView) convertView.findViewById(R.id.gyproduct_overtime);
				holder.image = (ImageView) convertView.findViewById(R.id.gyproduct_image);
				holder.buyButton = (TextView) convertView.findViewById(R.id.gyproduct_buy);
				holder.creditNumLayout = (LinearLayout) convertView.findViewById(R.id.gyproduct_creditnum);
				/* 满减送优惠券 */
				holder.mjsYhqLayout = (LinearLayout) convertView.findViewById(R.id.mjsandyhq_layout);
				holder.mjsLayout = (LinearLayout) convertView.findViewById(R.id.mjs_layout);
				holder.yhqLayout = (LinearLayout) convertView.findViewById(R.id.yhq_layout);
				holder.mjsIntro = (LinearLayout) convertView.findViewById(R.id.mjs_intro);
				holder.yhqIntro = (LinearLayout) convertView.findViewById(R.id.yhq_intro);
				convertView.setTag(holder);
			} else
				holder = (ProductViewHolder) convertView.getTag();
			// The title view shows the shop name rather than a product name.
			holder.title.setText(products.get(position).shopName);
			String credit = products.get(position).credit;
			// Clears icons from the previous bind first; otherwise a recycled row would keep
			// stacking icons.
			holder.creditNumLayout.removeAllViews();
			// credit must be non-null. s0 gives one grade0 icon, s1–s3 give one to three grade1_4
			// icons, s4–s8 give one to five grade5_8 icons, s9–s11 give one to three grade9_12
			// icons, and s12 gives one grade12 icon. For example, "s7" adds four grade5_8 icons.
			// Any other value leaves the strip empty.
			if (credit.equals("s0")) {
				for (int i = 0; i < 1; i ++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.geye_grade0);
					holder.creditNumLayout.addView(textView);
				}
			} else if (credit.equals("s1")) {
				for (int i = 0; i < 1; i ++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.geye_grade1_4);
					holder.creditNumLayout.addView(textView);
				}
			} else if (credit.equals("s2")) {
				for (int i = 0; i < 2; i ++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.geye_grade1_4);
					holder.creditNumLayout.addView(textView);
				}
			} else if (credit.equals("s3")) {
				for (int i = 0; i < 3; i ++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.geye_grade1_4);
					holder.creditNumLayout.addView(textView);
				}
			} else if (credit.equals("s4")) {
				for (int i = 0; i < 1; i ++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.geye_grade5_8);
					holder.creditNumLayout.addView(textView);
				}
			} else if (credit.equals("s5")) {
				for (int i = 0; i < 2; i ++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.geye_grade5_8);
					holder.creditNumLayout.addView(textView);
				}
			} else if (credit.equals("s6")) {
				for (int i = 0; i < 3; i ++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.geye_grade5_8);
					holder.creditNumLayout.addView(textView);
				}
			} else if (credit.equals("s7")) {
				for (int i = 0; i < 4; i ++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.geye_grade5_8);
					holder.creditNumLayout.addView(textView);
				}
			} else if (credit.equals("s8")) {
				for (int i = 0; i < 5; i ++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.geye_grade5_8);
					holder.creditNumLayout.addView(textView);
				}
			} else if (credit.equals("s9")) {
				for (int i = 0; i < 1; i ++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.geye_grade9_12);
					holder.creditNumLayout.addView(textView);
				}
			} else if (credit.equals("s10")) {
				for (int i = 0; i < 2; i ++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.geye_grade9_12);
					holder.creditNumLayout.addView(textView);
				}
			} else if (credit.equals("s11")) {
				for (int i = 0; i < 3; i ++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.geye_grade9_12);
					holder.creditNumLayout.addView(textView);
				}
			} else if (credit.equals("s12")) {
				for (int i = 0; i < 1; i ++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.geye_grade12);
					holder.creditNumLayout.addView(textView);
				}
			}
			// The overtime view is reused as a fixed label placed before the credit icons.
			holder.overtime.setText("信用指数：");
			holder.category.setTextColor(Color.parseColor("#8d8d8d"));
			// The price field is shown after the contact label, in grey.
			holder.category.setText("联系方式：" + products.get(position).price);
			holder.buyButton.setTextColor(Color.parseColor("#8d8d8d"));
			// Zeroes the buy view's padding so it reads as plain text; it then shows scPrice after
			// the location label.
			holder.buyButton.setPadding(0, 0, 0, 0);
			holder.buyButton.setText("所在地：" + products.get(position).scPrice);
			ImageLoader.with(context)
				.load(products.get(position).imageUrl)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_nopicture2)
				.into(holder.image);
			/* 满减送优惠券 */
			List<String> mjsIntros = products.get(position).mjsIntros;
			List<Coupon> yhqCoupons = products.get(position).yhqCoupons;
			// Both lists null hides the whole promotion block. If only one is null, only its
			// section is hidden. A non-null empty list keeps its section visible with no rows.
			if (mjsIntros == null && yhqCoupons == null) {
				holder.mjsYhqLayout.setVisibility(View.GONE);
			} else {
				holder.mjsYhqLayout.setVisibility(View.VISIBLE);
				if (mjsIntros != null) {
					holder.mjsLayout.setVisibility(View.VISIBLE);
					// Old intro rows are removed before new ones are added, for the same recycling
					// reason as the credit strip.
					holder.mjsIntro.removeAllViews();
					for (int j = 0; j < mjsIntros.size(); j++) {
						TextView textView = new TextView(context);
						textView.setText(mjsIntros.get(j));
						textView.setTextColor(Color.parseColor("#bfbfbf"));
						// Each intro line gets horizontal padding of ToastUtil.dip2px(context,
						// 10.0F) on both sides and 12sp text.
						textView.setPadding(ToastUtil.dip2px(context, 10.0F), 0, ToastUtil.dip2px(context, 10.0F), 0);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
						holder.mjsIntro.addView(textView);
					}
				} else {
					holder.mjsLayout.setVisibility(View.GONE);
				}
				if (yhqCoupons != null) {
					holder.yhqLayout.setVisibility(View.VISIBLE);
					holder.yhqIntro.removeAllViews();
					for (int j = 0; j < yhqCoupons.size(); j++) {
						// Each coupon inflates its own item view. For example, amount 5 with
						// minSpend 50 shows "5元" and "满50使用".
						LinearLayout layoutTmp = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.gysj_yhq_item, null);
						TextView yhqValue = (TextView) layoutTmp.findViewById(R.id.gysj_yhq_value);
						TextView yhqUserValue = (TextView) layoutTmp.findViewById(R.id.gysj_yhq_uservalue);
						yhqValue.setText(yhqCoupons.get(j).amount+"元");
						yhqUserValue.setText("满"+yhqCoupons.get(j).minSpend+"使用");
						holder.yhqIntro.addView(layoutTmp);
					}
				} else {
					holder.yhqLayout.setVisibility(View.GONE);
				}
			}
			break;
		}
		// A mode outside 0–6 matches no case, so the incoming view is returned unchanged, and that
		// is null when nothing was recycled.
		return convertView;
	}

	/**
	 * Which fields are filled depends on the mode's case; fields not looked up for a layout stay
	 * null and are not touched by that case.
	 */
	private static class ProductViewHolder {
		TextView title;
		TextView shopName;
		TextView category;
		TextView price;
		TextView scPrice;
		TextView overtime;
		TextView buyButton;
		ImageView image;
		LinearLayout scPriceLayout;
		LinearLayout creditNumLayout;
		/* 满减送优惠券 */
		LinearLayout mjsYhqLayout;
		LinearLayout mjsLayout;
		LinearLayout yhqLayout;
		LinearLayout mjsIntro;
		LinearLayout yhqIntro;
	}

}
