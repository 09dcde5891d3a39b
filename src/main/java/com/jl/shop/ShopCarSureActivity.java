/*
 * Shows an order confirmation screen for a shop's products and passes the confirmed order to
 * EndOrderActivity. Each onResume clears the previous order, shows the progress layout, hides the
 * bottom bar and starts loadRunnable on a new thread. The handler, created with this activity,
 * serves as the way back to the main thread, where views may be touched. The update methods fill
 * the address, product list, coupon chooser and total price from the order field. The position
 * extra (0 or 1) changes the intent flag, the row subtotal shown, whether a spec id is read and
 * whether promotions affect the total.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.shop.model.Coupon;
import image.ImageLoader;
import model.Address;
import model.CartItem;
import model.CartPreview;
import model.CartProduct;
import model.GoodsSpec;
import promotion.MjsInfo;
import app.api.ListViewUtil;
import app.api.ToastUtil;

import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopCarSureActivity extends Activity implements View.OnClickListener {
	/**
	 * Points to the most recently created activity. onDestroy clears it only while it still refers
	 * to that instance, so destroying an older screen after a newer one was created does not erase
	 * the newer reference.
	 */
	public static ShopCarSureActivity instance = null;
	private ListView productListView;
	private ImageView topImage;
	private LinearLayout titleLeft;
	LinearLayout bottomBar;
	private TextView titleMiddle;
	TextView bottomTotalText;
	Button sureButton;
	private Button addAddressButton;
	private TextView addressNameText;
	private TextView addressDetailText;
	private LinearLayout addressLayout;
	private TextView shopNameText;
	/**
	 * Comma-joined fee list built by updateProducts, with one entry per product; it is sent to
	 * EndOrderActivity as "otherprice".
	 */
	String otherPrice;
	TextView sendFeeText;
	private TextView discountText;
	private EditText messageEdit;
	private Address address = null;
	private CartItem shop;
	private String addressId;
	String deliverIds;
	private MjsInfo promotion;
	private ProductAdapter productAdapter;
	List<GoodsSpec> specs = new ArrayList<GoodsSpec>();
	private String remark = "";
	private List<CartProduct> productList = new ArrayList<CartProduct>();
	// coupon
	TextView couponText;
	/**
	 * Read from the intent extras; the values 0 and 1 select different branches in initData,
	 * onClick, updatePrice and the row adapter.
	 */
	int position;

	LinearLayout progressLayout;
	private LinearLayout couponLayout;
	String extraValue;
	String productId;
	String count;

	String specId;
	private String skuIds;

	/**
	 * Every update method dereferences this field, so it must be set before any of them runs;
	 * onResume nulls it before each reload.
	 */
	CartPreview order;
	RadioGroup sureGroup;
	List<Coupon> coupons = new ArrayList<Coupon>();
	/**
	 * Index into couponLabels. A value equal to coupons.size() selects the trailing no-coupon
	 * label. It is kept across reloads, so the previous choice is shown again when the same
	 * coupons come back.
	 */
	int couponIndex = 0;
	String couponLabels[] = null;
	/**
	 * Decimal string that updatePrice passes to new BigDecimal, so it must always parse; "0"
	 * stands for no coupon.
	 */
	String couponFee = "0";
	String couponId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_sure2);
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void onResume() {
		// Because this runs on every return to the screen, coming back from the address screens
		// started in onClick triggers a fresh load.
		super.onResume();
		address = null;
		productListView.setFocusableInTouchMode(false);
		productListView.setFocusable(false);
		productListView.requestFocus();

		if (order != null) {
			address = null;
			order = null;
		}
		// The bottom bar stays hidden until loading finishes, so the sure button cannot be pressed
		// while the order is null.
		progressLayout.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.GONE);
		new Thread(loadRunnable).start();

		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		sureGroup = (RadioGroup) findViewById(R.id.sure_group);

		bottomTotalText = (TextView) findViewById(R.id.sure_bottom_all);
		sureButton = (Button) findViewById(R.id.sure_sure);
		messageEdit = (EditText) findViewById(R.id.sure_message);
		addAddressButton = (Button) findViewById(R.id.add_address);
		productListView = (ListView) findViewById(R.id.product_listview);
		bottomBar = (LinearLayout) findViewById(R.id.sure2_bottom);
		addressNameText = (TextView) findViewById(R.id.sure_addr_name);
		addressDetailText = (TextView) findViewById(R.id.sure_addr_address);
		addressLayout = (LinearLayout) findViewById(R.id.sure_layout_addr);
		shopNameText = (TextView) findViewById(R.id.sure_sjname);
		sendFeeText = (TextView) findViewById(R.id.sure_sendfee);
		discountText = (TextView) findViewById(R.id.sure_mjs);
		couponText = (TextView) findViewById(R.id.sure_coupon_txt);
		couponLayout = (LinearLayout) findViewById(R.id.sure_coupon_layout);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("");

		extraValue = this.getIntent().getExtras().getString("");
		count = this.getIntent().getExtras().getString("count");
		productId = this.getIntent().getExtras().getString("pid");
		position = this.getIntent().getExtras().getInt("position");
		// Only position 1 reads a spec id. Position 0 hides the discount text because updatePrice
		// applies promotions only when position is 1.
		if (position == 1) {
			specId = this.getIntent().getExtras().getString("guige_id");
		}

		if (position == 0) {
			discountText.setVisibility(View.GONE);
		}
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		addAddressButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
	}

	/**
	 * Both objects are created as field initializers, so they already exist before onCreate and
	 * onResume use them.
	 */
	Runnable loadRunnable = new ShopCarSureLoadRunnable(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new ShopCarSureHandler(this);

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.sure_sure:
			// Submission needs an address with a non-empty id; otherwise only a toast is shown.
			// The remark is trimmed, spaces become %20 and newlines are removed, so " hi there\n"
			// becomes "hi%20there". An empty result leaves remark unchanged.
			if (address != null && !address.id.equals("")) {
				if (!messageEdit.getText().toString().trim().replace(" ", "%20").replace("\n", "")
						.equals("")) {
					remark = messageEdit.getText().toString().trim().replace(" ", "%20").replace("\n", "");
				}
				Intent intent = new Intent(getApplicationContext(), EndOrderActivity.class);
				intent.putExtra("", productId);
				// Position 0 sends flag 4, position 1 sends flag 3, and any other value sends -1.
				int f = -1;
				if (position == 0) {
					f = 4;
				} else if (position == 1) {
					f = 3;
				}
				intent.putExtra("flag", f);
				intent.putExtra("prelation", addressId);
				intent.putExtra("", count);
				intent.putExtra("vmorefee", remark);
				intent.putExtra("otherprice", otherPrice);
				intent.putExtra("couponid", couponId);
				intent.putExtra("couponfee", couponFee);

				// The free-shipping total is sent only when the promotion is enabled, satisfied
				// and of type "2"; otherwise totalPrice is sent. The coupon fee goes separately as
				// "couponfee" and is not subtracted from "all".
				if (promotion != null && promotion.enabled.equals("1") && promotion.satisfied.equals("1")
						&& promotion.type.equals("2")) {
					intent.putExtra("all", order.freeShippingTotal);
				} else {
					intent.putExtra("all", order.totalPrice);
				}
				intent.putExtra("deliver", deliverIds);
				intent.putExtra("shop_id", order.shop.shopId);
				intent.putExtra("guige_id", specId);
				intent.putExtra("", skuIds);
				startActivity(intent);
			} else {
				ToastUtil.showToast(getApplicationContext(), "");
			}
			break;
		case R.id.add_address:
			Intent intent = new Intent(getApplicationContext(), AddNewAddressActivity.class);
			intent.putExtra("flag", 1);
			startActivity(intent);

			break;
		case R.id.sure_layout_addr:
			startActivity(new Intent(getApplicationContext(), ChoiceAddressActivity.class));
			break;
		case R.id.sure_coupon_layout:
			// The dialog opens only when coupons exist. Its label array has one more entry than
			// the coupon list.
			if (coupons != null && coupons.size() > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(true);
				builder.setTitle("");
				builder.setSingleChoiceItems(couponLabels, couponIndex, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						couponIndex = which;
						dialog.dismiss();
						couponText.setText(couponLabels[which]);
						// Choosing the last label (index equal to coupons.size()) clears the fee
						// to "0" and the id to empty. Any other choice takes that coupon's amount
						// and id. updatePrice then recomputes the shown total.
						if (coupons.size() == couponIndex) {
							couponFee = "0";
							couponId = "";
						} else {
							couponFee = coupons.get(which).amount;
							couponId = coupons.get(which).id;
						}

						updatePrice();
					}
				});

				Dialog dialog = builder.create();
				dialog.show();

				// The height is changed after show() to 60% of the screen height; for example, a
				// 1920 pixel screen gives 1152.
				WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
				layoutParams.height = (int) (0.6 * ToastUtil.getScreenHeight(getApplicationContext()));
				dialog.getWindow().setAttributes(layoutParams);

				dialog.setCanceledOnTouchOutside(true);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Rebuilds coupons from order.coupons and builds n+1 labels, with a fixed label in the last
	 * slot. Type 1 and other types get different wording. A minSpend of "0" adds a fixed no-limit
	 * suffix; otherwise the amount and minSpend are concatenated. The fee and id are then restored
	 * from couponIndex. For example, with 2 coupons and couponIndex 2, the fee is "0". With no
	 * coupons, the index, fee and id are reset and the coupon row is hidden.
	 */
	final void updateCoupons() {
		this.coupons.clear();
		if (order.coupons != null && order.coupons.size() > 0) {
			coupons.addAll(order.coupons);
			couponLabels = new String[coupons.size() + 1];
			couponLabels[coupons.size()] = "\u4e0d\u4f7f\u7528\u4efb\u4f55\u4f18\u60e0\u5238/\u7ea2\u5305";
			for (int i = 0; i < coupons.size(); i++) {
				if (coupons.get(i).type == 1) {
					if (coupons.get(i).minSpend.equals("0")) {
						couponLabels[i] = coupons.get(i).amount
								+ "\u5143\u7ea2\u5305(\u65e0\u9650\u5236)";
					} else {
						couponLabels[i] = coupons.get(i).amount
								+ ""
								+ coupons.get(i).minSpend
								+ "";
					}
				} else {

					if (coupons.get(i).minSpend.equals("0")) {
						couponLabels[i] = coupons.get(i).amount
								+ "\u5143\u4f18\u60e0\u5238(\u65e0\u9650\u5236)";
					} else {
						couponLabels[i] = coupons.get(i).amount
								+ ""
								+ coupons.get(i).minSpend
								+ "";
					}
				}
			}

			couponLayout.setVisibility(View.VISIBLE);
			couponText.setText(couponLabels[couponIndex]);
			if (coupons.size() == couponIndex) {
				couponFee = "0";
				couponId = "";
			} else {
				couponFee = coupons.get(couponIndex).amount;
				couponId = coupons.get(couponIndex).id;
			}
		} else {
			couponIndex = 0;
			couponFee = "0";
			couponId = "";

			couponLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * An address counts as present when it is non-null with a non-empty id. Its id is then kept in
	 * addressId for submission; otherwise the add-address button replaces the address row.
	 */
	final void updateAddress() {
		address = order.address;
		if (address != null && !address.id.equals("")) {
			addAddressButton.setVisibility(View.GONE);
			addressLayout.setVisibility(View.VISIBLE);
			addressNameText.setText(address.name
					+ "  " + address.phone);
			addressDetailText.setText(address.province
					+ "" + address.city
					+ "" + address.detailAddress);
			addressId = address.id;
		} else {
			addAddressButton.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces productList with order.products and builds three comma-joined strings in product
	 * order: deliver ids, fees and sku ids. The first fee is the order-level sendFee, with null,
	 * "" or "null" becoming "0". Later fees are each product's sendFee, with "" becoming "0". For
	 * example, an order sendFee of "8" and product fees "5", "" and "3" give "8,0,3".
	 */
	final void updateProducts() {
		if (productList.size() > 0) {
			productList.clear();
		}
		productList = order.products;
		shop = order.shop;
		// 使用StringBufferz追加字符串
		StringBuffer dbuffer = new StringBuffer();
		StringBuffer obuffer = new StringBuffer();
		StringBuffer sbuffer = new StringBuffer();
		for (int i = 0; i < productList.size(); i++) {
			String deliverId = productList.get(i).deliverId;
			String otherFee = productList.get(i).sendFee;
			String sendFee = order.sendFee;
			String skuId = productList.get(i).skuId;
			if (dbuffer.length() > 0) {
				dbuffer.append("," + deliverId);
			} else {
				dbuffer.append(deliverId);
			}
			if (obuffer.length() > 0) {
				obuffer.append("," + (otherFee.equals("") ? "0" : otherFee));
			} else {
				obuffer.append(sendFee == null || sendFee.equals("") || sendFee.equals("null") ? "0" : sendFee);
			}
			// 追加sku
			if (sbuffer.length() > 0) {
				sbuffer.append("," + skuId);
			} else {
				sbuffer.append(skuId);
			}
		}
		shopNameText.setText(shop.shopName + "");
		deliverIds = dbuffer.toString();
		otherPrice = obuffer.toString();
		skuIds = sbuffer.toString();
		// A new adapter is attached on every load. The height helper runs after setAdapter so that
		// the new rows are present.
		productAdapter = new ProductAdapter(getApplicationContext(), productList);
		productListView.setAdapter(productAdapter);

		ListViewUtil.setListViewHeight(productListView);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = ShopCarSureActivity.this.getCurrentFocus();
			if (shouldHideKeyboard(view, ev)) {
				hideKeyboard(view.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Compares the touch with the view's window position, using strict bounds. For example, an
	 * EditText at left 20, top 300, with width 400 and height 80, counts as touched only for
	 * 20<x<420 and 300<y<380; edge touches hide the keyboard.
	 */
	private boolean shouldHideKeyboard(View view, MotionEvent ev) {
		boolean hide = false;
		if (view != null && view instanceof EditText) {
			int[] location = { 0, 0 };
			view.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
				hide = false;
			} else {
				hide = true;
			}

		}

		return hide;
	}

	private void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Also stores order.promotion, which onClick reads later. The total is base minus couponFee
	 * via BigDecimal: "99.50" minus "10" shows "89.50". The base is freeShippingTotal only when
	 * position is 1, a promotion exists, and it is enabled, of type "2" and satisfied; otherwise
	 * it is totalPrice.
	 */
	final void updatePrice() {
		this.promotion = order.promotion;
		if (position != 1 || promotion == null) {
			bottomTotalText.setText(
					new BigDecimal(order.totalPrice)
					.subtract(new BigDecimal(couponFee))
					+ "");
		} else {
			// An enabled promotion whose type is neither "1" nor "2" leaves both texts untouched.
			if (promotion.enabled.equals("1")) {
				if (promotion.type.equals("2")) {
					if (promotion.satisfied.equals("1")) {
						discountText.setText(promotion.freeShippingText + "");
						bottomTotalText.setText(
								new BigDecimal(order.freeShippingTotal)
										.subtract(new BigDecimal(couponFee))
										+ "");
						// With free shipping satisfied, the shipping fee text is blanked.
						sendFeeText.setText("");
					} else {
						discountText.setVisibility(View.GONE);
						bottomTotalText.setText("" + new BigDecimal(order.totalPrice)
								.subtract(new BigDecimal(couponFee)) + "");
					}

				} else if (promotion.type.equals("1")) {
					// A satisfied type "1" promotion shows its offer text, but the total still
					// uses totalPrice.
					if (promotion.satisfied.equals("1")) {
						discountText.setText(promotion.offerText
								+ "");
						bottomTotalText.setText(new BigDecimal(order.totalPrice)
								.subtract(new BigDecimal(couponFee))
								+ "");
					} else {
						discountText.setVisibility(View.GONE);
						bottomTotalText.setText(new BigDecimal(order.totalPrice)
								.subtract(new BigDecimal(couponFee))
								+ "");
					}
				}
			} else {
				discountText.setVisibility(View.GONE);
				bottomTotalText.setText(new BigDecimal(order.totalPrice)
						.subtract(new BigDecimal(couponFee))
						+ "");
			}
		}
	}

	/**
	 * Binds each CartProduct to one row, with the list position used as the item id.
	 */
	private class ProductAdapter extends BaseAdapter {
		private List<CartProduct> products;
		private LayoutInflater inflater;

		private ProductAdapter(Context context, List<CartProduct> products) {
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.products = products;
		}

		@Override
		public int getCount() {
			return this.products.size();
		}

		@Override
		public Object getItem(int position) {

			return this.products.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses recycled rows through the ViewHolder stored as the view tag. The adapter's
			// position parameter shadows the activity field, so the activity's mode is read
			// through ShopCarSureActivity.this.position.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.shopcarorder_item, null);
				viewHolder = new ViewHolder();
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.sure_name);
				viewHolder.specView = (TextView) convertView.findViewById(R.id.gg_name);
				viewHolder.priceView = (TextView) convertView.findViewById(R.id.sure_price);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.sure_img);
				viewHolder.countView = (TextView) convertView.findViewById(R.id.sure_num);
				viewHolder.shopNameView = (TextView) convertView.findViewById(R.id.sure_sjname);
				viewHolder.totalView = (TextView) convertView.findViewById(R.id.sure_allprice);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			CartProduct product = this.products.get(position);
			viewHolder.priceView.setText(product.price + "");
			viewHolder.countView.setText(product.count + "");
			shop = order.shop;
			viewHolder.shopNameView.setVisibility(View.GONE);
			String name = product.name;
			// Mode 0 shows subtotal. Mode 1 shows specSubtotal, plus the spec name when it is
			// non-empty.
			if (ShopCarSureActivity.this.position == 0) {
				viewHolder.totalView.setText(product.subtotal + "");
			} else if (ShopCarSureActivity.this.position == 1) {
				viewHolder.totalView.setText(product.specSubtotal + "");

				if (!product.specName.equals("")) {
					viewHolder.specView.setText(product.specName);
				}
			}

			viewHolder.nameView.setText(name);

			// Loads the product image with a placeholder while loading and a separate drawable on
			// failure.
			ImageLoader.with(ShopCarSureActivity.this).load(products.get(position).imageUrl)
					.placeholder(R.drawable.geye_products_image_shape).error(R.drawable.geye_loadfailed)
					.into(viewHolder.imageView);
			return convertView;
		}
	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		private TextView nameView;
		private TextView priceView;
		private ImageView imageView;
		private TextView specView;
		private TextView countView;
		private TextView shopNameView;
		private TextView totalView;
	}
}
