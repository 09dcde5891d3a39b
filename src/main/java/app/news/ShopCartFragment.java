/*
 * Cart tab in two modes picked by the position argument: mode 1 loads a paged cart with
 * getShopCart and mode 0 loads one with getShopCartZt. Loads and deletes run on new threads
 * (ShopCartLoadRunnable, ShopCartDeleteRunnable) that post to a ShopCartHandler, which refills the
 * list and switches the bottom and empty views. The bar views, adapter, item list and allSelected
 * are static, so all instances share them and the views from the latest onCreateView are the ones
 * updated. Select-all marks every item, delete sends the selected product ids, and checkout passes
 * selected ids and counts to ShopCarSureActivity.
 */
package app.news;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.shop.ShopCarSureActivity;
import com.jl.shop.ShoppingCartActivity;
import com.zxw.zxw_xinge.view.AutoListView;

import adapter.CartAdapter;
import app.api.ToastUtil;
import model.ApiResult;
import model.CartItem;
import prefs.EncryptedPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ShopCartFragment extends Fragment implements View.OnClickListener,
		AutoListView.OnRefreshListener {
	/**
	 * Static so ShopCartHandler can reach them through the class; reassigned by each onCreateView.
	 */
	public static LinearLayout deleteLayout;
	public static TextView selectAllView;
	public static TextView deleteView;
	public static LinearLayout bottomLayout;
	public static TextView checkoutView;
	public static TextView totalView;
	public static CartAdapter cartAdapter;
	AutoListView listView;
	LinearLayout emptyView;
	private ProgressDialog progressDialog;
	/**
	 * Set by the delete runnable on its worker thread.
	 */
	ApiResult response = null;

	private static final String POSITION_KEY = "position";
	/**
	 * 0 or 1 from the position argument; the adapter receives mode + 1 and checkout passes mode on
	 * as position.
	 */
	int mode = 0;
	/**
	 * Shared by every instance and the adapter; cleared and refilled in place, never replaced.
	 */
	public static ArrayList<CartItem> items = new ArrayList<CartItem>();

	/**
	 * Persists across reloads; only the select-all label changes it here.
	 */
	public static boolean allSelected = false;

	public static ShopCartFragment newInstance(int position) {
		ShopCartFragment frag = new ShopCartFragment();
		Bundle args = new Bundle();
		args.putInt(POSITION_KEY, position);
		frag.setArguments(args);

		return (frag);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = getArguments().getInt(POSITION_KEY);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			// Leftover rows from an earlier visit or another instance are cleared and the adapter
			// notified before the reload starts.
			if (items.size() > 0) {
				items.clear();
				cartAdapter.notifyDataSetChanged();
			}
			// what 0 makes the handler replace the list with page 1.
			loadCart(0, 1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.shopcart_fragment, null);

		listView = (AutoListView) view.findViewById(R.id.mListView);

		emptyView = (LinearLayout) view.findViewById(R.id.shopcar_nothing);

		deleteLayout = (LinearLayout) view
				.findViewById(R.id.shopcar_delete_layout);
		selectAllView = (TextView) view
				.findViewById(R.id.shopcar_delete_allchoiced);
		deleteView = (TextView) view.findViewById(R.id.shopcar_delete);
		totalView = (TextView) view.findViewById(R.id.shopcar_total);
		bottomLayout = (LinearLayout) view.findViewById(R.id.shopcar_bottom);
		checkoutView = (TextView) view.findViewById(R.id.shopcar_gosure);

		initAdapter();
		bindListeners();

		return view;
	}

	private void bindListeners() {
		listView.setOnRefreshListener(this);
		deleteView.setOnClickListener(this);
		checkoutView.setOnClickListener(this);
		selectAllView.setOnClickListener(this);
	}

	private void initAdapter() {
		cartAdapter = new CartAdapter(getActivity(), items, mode + 1);
		listView.setAdapter(cartAdapter);
	}

	@Override
	public void onRefresh() {
		loadCart(0, 1);
	}

	/**
	 * Created during field initialization, so it is bound to the Looper of the thread that builds
	 * the fragment.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ShopCartHandler(this);

	/**
	 * Each call starts a new thread; what is echoed back as msg.what, so 0 routes the reply to the
	 * refresh branch.
	 */
	final void loadCart(final int what, final int page) {

		new Thread(new ShopCartLoadRunnable(this, what, page)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shopcar_delete_allchoiced:
			// Toggles the flag and its icon, then copies the flag to every item's itemSelected and
			// shopSelected.
			if (allSelected == false) {
				allSelected = true;
				Drawable selectedIcon = getResources().getDrawable(
						R.drawable.shopcar_choicebg);
				// setCompoundDrawables draws using the drawable's existing bounds, so they must be
				// set first or the icon has no size.
				selectedIcon.setBounds(0, 0,
						selectedIcon.getMinimumWidth(),
						selectedIcon.getMinimumHeight());
				selectAllView.setCompoundDrawables(selectedIcon, null, null,
						null);
			} else {
				allSelected = false;
				Drawable unselectedIcon = getResources().getDrawable(
						R.drawable.shopcar_choice);
				unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(),
						unselectedIcon.getMinimumHeight());
				selectAllView.setCompoundDrawables(unselectedIcon, null, null, null);
			}

			for (int i = 0; i < items.size(); i++) {
				items.get(i).itemSelected = allSelected;
				items.get(i).shopSelected = allSelected;
			}
			cartAdapter.notifyDataSetChanged();
			break;
		case R.id.shopcar_delete:
			EncryptedPreferences prefs = new EncryptedPreferences(getActivity());
			String userID = prefs.getString("USERID", "");
			StringBuffer delIDs = new StringBuffer();// 删除项的ID
			// Joins selected product ids with commas; selected ids 7 and 9 give "7,9".
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).itemSelected == true) {
					String currentKey = "";
					currentKey = items.get(i).productId;

					if (delIDs.length() > 0) {
						delIDs.append("," + currentKey);
					} else {
						delIDs.append(currentKey);
					}
				}
			}
			// With nothing selected no request is sent; 403 only makes the handler show the empty
			// view.
			if (delIDs.length() == 0) {
				handler.sendEmptyMessage(403);
			} else {
				final String cartId = delIDs.toString();
				new Thread(new ShopCartDeleteRunnable(this, cartId, userID))
						.start();
			}
			break;
		case R.id.shopcar_gosure:
			String storeId = "";
			StringBuffer allProducts = new StringBuffer();
			StringBuffer allBuys = new StringBuffer();
			// Ids and numbers are collected in the same order so they pair up; selecting (3, ×2)
			// and (5, ×1) gives pid "3,5" and count "2,1". storeId ends as the shopId of the last
			// selected item.
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).itemSelected == true) {
					storeId = items.get(i).shopId;
					if (allProducts.length() > 0) {
						allProducts.append("," + items.get(i).productId);
					} else {
						allProducts.append(items.get(i).productId);
					}
					if (allBuys.length() > 0) {
						allBuys.append("," + items.get(i).number);
					} else {
						allBuys.append(items.get(i).number);
					}
				}
			}

			// compareTo returns 1 only when CartAdapter.ZERO_AMOUNT is above zero; the handler
			// resets it to 0 on every successful reload.
			if (CartAdapter.ZERO_AMOUNT.compareTo(new BigDecimal(0)) == 1) {
				Intent intent = new Intent(getActivity(),
						ShopCarSureActivity.class);
				intent.putExtra("pid", allProducts.toString());
				intent.putExtra("", storeId);
				intent.putExtra("count", allBuys.toString());
				intent.putExtra("position", mode);
				startActivity(intent);
			} else {
				ToastUtil.showToast(
						getActivity(), "");
			}
			break;
		default:
			break;
		}

	}

	void showProgress(String msg) {
		// The dialog uses ShoppingCartActivity.context, not this fragment's activity.
		progressDialog = new ProgressDialog(ShoppingCartActivity.context);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
