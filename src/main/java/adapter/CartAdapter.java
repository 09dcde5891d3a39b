/*
 * Binds a list of cart items to rows of the shopcar_item layout and holds the state that the
 * package's helper listeners, the coupon popup and the quantity dialog read and write. getView
 * hides the shop header on any item whose shopId matches the item above it, so runs of one shop's
 * items appear under one header. In mode 2, a row whose item has a coupon or voucher flag of 1
 * shows a "领券" label, and its listener receives a fresh CartPopupHandler that opens the coupon
 * popup anchored to cartTotalView. showNumDialog builds a quantity editor, and callers must set
 * quantity, num and maxNum before calling it.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import image.ImageLoader;

import app.elrezo.ui.CouponAdapter;
import app.shop.model.Coupon;

import com.jl.shop.R;
import com.jl.shop.ShoppingCartActivity;
import com.jl.sh1.fragment.ShopCartFragment;
import com.zxw.zxw_xinge.view.AutoListView2;

import model.ApiResult;
import model.CartItem;
import model.CartResponse;

import popup.BasePopup;

import prefs.EncryptedPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/************************************************************************
 **@description 购物车列表适配器
 ************************************************************************/
@SuppressLint("InflateParams")
public class CartAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied. getView reads both position and position - 1, so the shop
	 * grouping depends on the list's order.
	 */
	List<CartItem> goods;

	/**
	 * Used for inflating, image loading, resources and preferences, and as the window that
	 * CartPopupHandler dims.
	 */
	Activity activity;

	/**
	 * Anchor view for the coupon popup in CartPopupHandler.showPopup.
	 */
	TextView cartTotalView;

	// 传递类型，为2时显示优惠劵
	int mode;

	/**
	 * Reassigned on every getView call, so it only refers to the row that is currently being
	 * bound.
	 */
	private CartViewHolder holder;

	/**
	 * Caches one inflated row's child views and is stored as the row's tag, so a recycled row
	 * skips the findViewById lookups.
	 */
	private static class CartViewHolder {
		TextView productNameView;
		TextView shopNameView;
		TextView priceView;
		TextView numView;
		TextView subtotalView;
		TextView addView;
		TextView minusView;
		TextView ggNameView;

		ImageView imageView;

		TextView shopChoiceView;

		TextView goodsChoiceView;

		TextView sameShopHintView;

		TextView hintView;

		LinearLayout goodsInfoLayout;

		LinearLayout shopChoiceLayout;
		
		TextView couponView;
	}

	public CartAdapter(Activity activity, List<CartItem> goods, int mode) {
		this.goods = goods;
		this.activity = activity;
		// The activity's total view is used only when both its static totalText and instance are
		// set; otherwise the fragment's totalText is taken.
		if (ShoppingCartActivity.totalText != null && ShoppingCartActivity.instance != null) {
			this.cartTotalView = ShoppingCartActivity.totalText;
		} else {
			this.cartTotalView = ShopCartFragment.totalText;
		}
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list.
		return goods == null || goods.size() == 0 ? null : goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new CartViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.shopcar_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.shopcar_item_commodity_image);
			holder.shopNameView = (TextView) convertView.findViewById(R.id.shopcar_item_commodity_name);
			holder.couponView = (TextView) convertView.findViewById(R.id.shopcar_item_coupon);
			holder.productNameView = (TextView) convertView.findViewById(R.id.shopcar_item_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.shopcar_item_commodity_price); // 单价
			holder.numView = (TextView) convertView.findViewById(R.id.shopcar_item_commodity_num); // 数量
			holder.subtotalView = (TextView) convertView.findViewById(R.id.shopcar_item_commodity_subtotal); // 小计
			holder.addView = (TextView) convertView.findViewById(R.id.shopcar_item_commodity_add);
			holder.minusView = (TextView) convertView.findViewById(R.id.shopcar_item_commodity_minus);
			holder.shopChoiceView = (TextView) convertView.findViewById(R.id.shopcar_item_shops_choice); // 店铺是否选中按钮
			holder.goodsChoiceView = (TextView) convertView.findViewById(R.id.shopcar_item_commodity_choice); // 商品是否选中按钮
			holder.goodsInfoLayout = (LinearLayout) convertView.findViewById(R.id.shopcar_item_commodity_info); // 商品信息的布局
			holder.shopChoiceLayout = (LinearLayout) convertView.findViewById(R.id.shopcar_item_shops_choice_layout); // 店铺选择的布局
			holder.sameShopHintView = (TextView) convertView.findViewById(R.id.fuck_u); // 与上一项同店铺时显示
			holder.ggNameView = (TextView) convertView.findViewById(R.id.shopcar_item_gg_name); // 商品规格详细信息
			holder.hintView = (TextView) convertView.findViewById(R.id.shopcar_item_hint);
			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}
		// Grouping example: with shopIds A, A, B, row 0 shows its header, row 1 hides it and shows
		// the same-shop hint, and row 2 shows its header again. shopId must not be null, because
		// equals is called on it.
		CartItem data = goods.get(position);
		String shopId = data.shopId;
		if (position > 0 && shopId.equals(goods.get(position - 1).shopId)) {
			holder.shopChoiceLayout.setVisibility(View.GONE);
		} else {
			holder.shopChoiceLayout.setVisibility(View.VISIBLE);
		}
		if (position > 0 && shopId.equals(goods.get(position - 1).shopId)) {
			holder.sameShopHintView.setVisibility(View.VISIBLE);
		} else {
			holder.sameShopHintView.setVisibility(View.GONE);
		}
		if (data.outOfStock) {
			holder.hintView.setVisibility(View.VISIBLE);
		} else {
			holder.hintView.setVisibility(View.GONE);
		}
		// 优惠券
		if (mode == 2 && (data.couponFlag == 1 || data.voucherFlag == 1)) {
			holder.couponView.setText("领券");
			CartPopupHandler popupHandler = new CartPopupHandler(this, data);
			holder.couponView.setOnClickListener(new GenderCheckListener(this, data, shopId, popupHandler));
		} else {
			// Rows without coupons clear the adapter's popup reference and the label text.
			popup = null;
			holder.couponView.setText("");
		}

		// productNameView receives the shop name, while shopNameView receives the product name a
		// few lines below.
		holder.productNameView.setText(data.shopName);
		String shopName = data.productName;
		// A non-empty extraValue is shown as the spec line and limits the title to one line;
		// otherwise the spec line is blanked and the title gets up to two lines. extraValue must
		// be non-null.
		if (!data.extraValue.equals("")) {
			holder.ggNameView.setText(data.extraValue);
			holder.shopNameView.setMaxLines(1);
			holder.shopNameView.setSingleLine(true);
		} else {
			holder.ggNameView.setText("");
			holder.shopNameView.setMaxLines(2);
			holder.shopNameView.setSingleLine(false);
		}
		holder.shopNameView.setText(shopName);
		// Price and subtotal are shown as the item's strings and are not recomputed here.
		holder.priceView.setText("¥ " + data.price + " 元");
		holder.numView.setText(data.number);
		holder.subtotalView.setText("小计：¥ " + data.subtotal + " 元");
		String imageUrl = data.imageUrl;
		// An empty URL hides the image view; otherwise the image loads with a grey placeholder and
		// a grey error colour.
		if (!imageUrl.equals("")) {
			holder.imageView.setVisibility(View.VISIBLE);
			ImageLoader.with(activity).load(imageUrl).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(holder.imageView);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		if (data.itemSelected) {
			holder.goodsChoiceView.setBackgroundResource(R.drawable.shopcar_choicebg);
		} else {
			holder.goodsChoiceView.setBackgroundResource(R.drawable.shopcar_choice);
		}
		if (data.shopSelected) {
			holder.shopChoiceView.setBackgroundResource(R.drawable.shopcar_choicebg);
		} else {
			holder.shopChoiceView.setBackgroundResource(R.drawable.shopcar_choice);
		}

		// The match is on the exact text "1", so a value such as "01" leaves minus enabled. For
		// example, number "1" greys the minus button and makes it unclickable.
		if (data.number.equals("1")) {
			holder.minusView.setClickable(false);
			holder.minusView.setFocusable(false);
			holder.minusView.requestFocus();
			holder.minusView.setTextColor(activity.getResources().getColor(R.color.grey));
		} else {
			holder.minusView.setClickable(true);
			holder.minusView.setFocusable(true);
			holder.minusView.requestFocus();
			holder.minusView.setTextColor(activity.getResources().getColor(R.color.black));
		}

		final String goodsId = data.productId;
		// Read from preferences on every bind, with "" when the key is absent.
		final String userId = new EncryptedPreferences(activity).getString("USERID", "");
		// All row listeners are rebuilt on each bind, so a recycled row's listeners capture the
		// current position and ids rather than those of the item shown earlier.
		holder.numView.setOnClickListener(new DialogConfirmListener(this, position, userId, goodsId));
		final String goodsSpecialId = goods.get(position).guigeId;
		holder.addView.setOnClickListener(new ConsigneeFocusTask(this, position, goodsId, goodsSpecialId, userId, shopId));
		holder.minusView.setOnClickListener(new MinusClickListener(this, position, goodsId, goodsSpecialId, userId));
		holder.goodsChoiceView.setOnClickListener(new BalanceLoader(this, position));
		holder.shopChoiceView.setOnClickListener(new RefundOptionOneListener(this, position));
		holder.productNameView.setOnClickListener(new ShopClickListener(this, shopId));
		holder.goodsInfoLayout.setOnClickListener(new RefundOptionTwoListener(this, goodsId, shopId, position));
		return convertView;
	}

	/**
	 * Only one dialog is tracked; dismissProgress clears it.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Prefers ShoppingCartActivity.instance as the context and otherwise uses
	 * ShopCartFragment.instance's activity. The dialog cannot be cancelled, so it stays until
	 * dismissProgress runs.
	 */
	void showProgress(String message) {
		if (ShoppingCartActivity.instance != null) {
			progressDialog = new ProgressDialog(ShoppingCartActivity.instance);
		} else {
			progressDialog = new ProgressDialog(ShopCartFragment.instance.getActivity());
		}
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void dismissProgress() {
		// The reference is nulled after dismissing, so a second call does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 显示编辑商品数量输入框
	 * 
	 * @param position
	 * @param userId
	 * @param goodsId
	 * @param spId
	 */
	final void showNumDialog(final int position, final String goodsId, final String spId, final String userId) {
		// The editor is prefilled from quantity and its text is selected, so typing replaces the
		// old value.
		View v = LayoutInflater.from(activity).inflate(R.layout.goods_num_item, null);
		final EditText num_et = (EditText) v.findViewById(R.id.goodnum_edt);
		TextView num_plus = (TextView) v.findViewById(R.id.goodnum_add);
		TextView num_minus = (TextView) v.findViewById(R.id.goodnum_minus);
		num_et.setText(quantity + "");
		num_et.selectAll();
		// Initial button states come from num and maxNum, not from the prefilled text. Example:
		// num 1 and maxNum 5 greys only minus.
		if (num <= 1) {
			num_minus.setClickable(false);
			num_minus.setFocusable(false);
			num_minus.requestFocus();
			num_minus.setTextColor(activity.getResources().getColor(R.color.grey));
		}

		if (num >= maxNum) {
			num_plus.setClickable(false);
			num_plus.setFocusable(false);
			num_plus.requestFocus();
			num_plus.setTextColor(activity.getResources().getColor(R.color.grey));
		}

		// From here on, GoodsNumWatcher keeps num in step with the text and clamps it to maxNum.
		num_et.addTextChangedListener(new GoodsNumWatcher(this, num_et, num_plus, num_minus));

		num_plus.setOnClickListener(new DeliveryOption(this, num_et));

		num_minus.setOnClickListener(new SubmitAuthRunnable(this, num_et));
		AlertDialog.Builder num_Dialog = new AlertDialog.Builder(activity);
		num_Dialog.setView(v);
		num_Dialog.setCancelable(true);
		// The confirm button gets the edit text plus the row position, spec id, user id and goods
		// id.
		num_Dialog.setPositiveButton(R.string.sure, new AuthHandler(this, num_et, position, spId, userId, goodsId));
		num_Dialog.setNegativeButton(R.string.cancle, new CancelClickListener(this));
		Dialog dialog = num_Dialog.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		// Runs after show so the keyboard opens along with the dialog.
		showKeyboard();
	}

	/**
	 * num is the value currently in the quantity editor, written by GoodsNumWatcher; maxNum is the
	 * upper bound that the watcher clamps it to.
	 */
	int num;
	int maxNum;

	void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput toggles, so it hides the keyboard if it is already showing.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	ApiResult countResult = null;

	CartResponse selectedGoods = null;

	/**
	 * Shared with the CouponAdapter that CartPopup.initViews creates, so whatever this list holds
	 * is what the popup lists.
	 */
	List<Coupon> popupItems = new ArrayList<Coupon>();

	/**
	 * Set by CartPopupHandler.showPopup and dismissed through CartPopupCloseListener; getView
	 * nulls it for rows without coupons.
	 */
	BasePopup popup;

	CouponAdapter popupAdapter;

	/**
	 * listView, headerTitle and footerView are assigned by CartPopup.initViews each time a popup
	 * is built.
	 */
	AutoListView2 listView;

	TextView headerTitle;

	TextView footerView;

	/**
	 * Prefills the quantity editor in showNumDialog.
	 */
	int quantity;

	List<NameValuePair> params = new ArrayList<NameValuePair>();

	public static BigDecimal ZERO_AMOUNT = new BigDecimal(0);

}
