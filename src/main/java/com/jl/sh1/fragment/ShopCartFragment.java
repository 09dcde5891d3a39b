/*
 * Shows the shopping cart as a pull-to-refresh list with a delete mode, a select-all toggle, a
 * running total and a checkout button. Loads run LoadListRunnable2 on a new thread and report back
 * through CartHandler; checkout runs CartCheckRunnable behind a progress dialog.
 * CartAdapter.ZERO_AMOUNT holds the amount shown in totalText, and checkout goes ahead only when
 * it is above zero. The static instance and totalText give other classes a way to reach this
 * fragment and its total label.
 */
package com.jl.sh1.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.sh1.geye.GeyeClassifyListActivity;
import com.zxw.zxw_xinge.view.AutoListView;
import adapter.CartAdapter;
import app.api.ToastUtil;
import app.ui.callback.ActionListener;
import model.ApiResult;
import model.CartItem;
import prefs.EncryptedPreferences;
import app.data.CommonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ShopCartFragment extends ViewPagerFragment implements
		AutoListView.OnRefreshListener, ActionListener {
	/**
	 * Reassigned in each initViews, so it points at the label of the most recently inflated cart
	 * view.
	 */
	public static TextView totalText;
	/**
	 * Set on every onCreateView, so it refers to the cart fragment whose view was created last.
	 */
	public static ShopCartFragment instance = null;
	private TextView titleView;
	LinearLayout rightLayout;
	TextView rightText;
	AutoListView listView;
	CartAdapter adapter;
	LinearLayout emptyLayout2;
	LinearLayout deleteLayout;
	LinearLayout bottomBar;
	private TextView selectAllText;
	private TextView deleteText;
	private TextView payText;
	private TextView seeText;
	LinearLayout progressLayout;
	/**
	 * Passed to CartAdapter in initViews; the selection loops below change flags on these items in
	 * place and then notify the adapter.
	 */
	ArrayList<CartItem> items = new ArrayList<CartItem>();

	/**
	 * Tracks the select-all toggle and decides which icon selectAllText shows.
	 */
	private boolean allSelected = false;

	private View rootView = null;
	@SuppressLint("HandlerLeak")
	Handler handler = new CartHandler(this);
	private ProgressDialog progressDialog = null;
	private LinearLayout loginLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		instance = this;

		// A cached root view is detached from its old parent before a fresh one is inflated and
		// cached.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		try {
			rootView = LayoutInflater.from(getActivity()).inflate(
					R.layout.gyshopcart_fragment, container, false);
		} catch (InflateException e) {
		}
		initViews();
		bindClicks();
		return rootView;

	}

	private void initViews() {
		titleView = (TextView) rootView.findViewById(R.id.common_title_middle);
		rightLayout = (LinearLayout) rootView
				.findViewById(R.id.common_title_right);
		rightText = (TextView) rootView.findViewById(R.id.top_right_txt);
		listView = (AutoListView) rootView.findViewById(R.id.mListView);
		emptyLayout2 = (LinearLayout) rootView
				.findViewById(R.id.shopcar_nothing);
		seeText = (TextView) rootView.findViewById(R.id.geye_shopcart_seesee);
		deleteLayout = (LinearLayout) rootView
				.findViewById(R.id.shopcar_delete_layout);

		selectAllText = (TextView) rootView
				.findViewById(R.id.shopcar_delete_allchoiced);
		deleteText = (TextView) rootView.findViewById(R.id.shopcar_delete);
		totalText = (TextView) rootView.findViewById(R.id.shopcar_total);
		bottomBar = (LinearLayout) rootView.findViewById(R.id.shopcar_bottom);
		payText = (TextView) rootView.findViewById(R.id.shopcar_gosure);
		progressLayout = (LinearLayout) rootView.findViewById(R.id.progress);
		loginLayout = (LinearLayout) rootView.findViewById(R.id.tologin);

		titleView.setText("");
		adapter = new CartAdapter(getActivity(), items, 2);
		listView.setAdapter(adapter);
		// A first load with num 0 starts as soon as the views are ready; onResume and
		// pull-to-refresh load again with num 1.
		loadCart(0, 0);

	}

	private void bindClicks() {
		loginLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		deleteText.setOnClickListener(this);
		payText.setOnClickListener(this);
		seeText.setOnClickListener(this);
		selectAllText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.common_title_right:
			// The first branch enters delete mode: it shows the delete bar and clears the item and
			// shop selection of every row.
			if (rightText.getText().equals("")) {
				rightText.setText("");
				// This replaces the fragment, set in bindClicks, as the delete text's listener, so
				// later taps on it go to DeleteClickListener.
				deleteText.setOnClickListener(new DeleteClickListener(this));
				deleteLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < items.size(); i++) {
					items.get(i).itemSelected = false;
					items.get(i).shopSelected = false;
				}
				adapter.notifyDataSetChanged();
			} else if (rightText.getText().equals("")) {
				// The second branch leaves delete mode: it clears every selection, restores the
				// unselected icon, zeroes the total and hides the delete bar.
				allSelected = false;
				for (int i = 0; i < items.size(); i++) {
					items.get(i).itemSelected = allSelected;
					items.get(i).shopSelected = allSelected;
				}
				adapter.notifyDataSetChanged();
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.shopcar_choice);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());

				selectAllText.setCompoundDrawables(drawable, null, null, null);

				rightText.setText("");
				// Zeroing the shared total also blocks checkout until something is selected again,
				// because shopcar_gosure requires a total above zero.
				CartAdapter.ZERO_AMOUNT = new BigDecimal(0);
				totalText.setText(new StringBuilder().append(
						CartAdapter.ZERO_AMOUNT).append("").toString());
				deleteLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.tologin:
			CommonUtils.openLogin(getActivity());
			break;
		case R.id.shopcar_delete_allchoiced:
			// Flips allSelected and swaps the icon to match, then applies the new value to both
			// flags of every row.
			if (!allSelected) {
				allSelected = true;
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.shopcar_choicebg);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());

				selectAllText.setCompoundDrawables(drawable, null, null, null);
			} else {
				allSelected = false;
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.shopcar_choice);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());

				selectAllText.setCompoundDrawables(drawable, null, null, null);
			}
			for (int i = 0; i < items.size(); i++) {
				items.get(i).itemSelected = allSelected;
				items.get(i).shopSelected = allSelected;
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.shopcar_gosure:
			// BigDecimal.compareTo returns 1 only when the total is above zero. A zero total shows
			// a toast instead of starting the check.
			if (CartAdapter.ZERO_AMOUNT.compareTo(new BigDecimal(0)) == 1) {
				showProgress("");
				// The progress dialog shown just above stays open until hideProgress is called.
				new Thread(new CartCheckRunnable(this)).start();
			} else {
				ToastUtil.showToast(getActivity(), "");
			}
			break;
		case R.id.geye_shopcart_seesee:
			intent = new Intent(getActivity(),
					GeyeClassifyListActivity.class);
			intent.putExtra("isfrom",
					"gyhome_hotselling_more");
			intent.putExtra("title", "");
			startActivity(intent);
			break;
		}
	}

	final void loadCart(int position, int num) {
		// position and num go to LoadListRunnable2 unchanged, and each call starts its own thread.
		new Thread(new LoadListRunnable2(this, position, num)).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		EncryptedPreferences preferences = new EncryptedPreferences(
				getActivity());
		// Without a stored user id, only the login prompt is shown. Otherwise the progress overlay
		// appears and the cart reloads with num 1.
		if (preferences.getString("USERID", "").equals("")) {
			loginLayout.setVisibility(View.VISIBLE);
		} else {
			loginLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			loadCart(0, 1);
		}
	}

	@Override
	public void onAction() {
	}

	@Override
	public void onRefresh() {
		loadCart(0, 1);
	}

	void showProgress(String message) {
		// A call while a dialog already exists does nothing; hideProgress clears the field so the
		// next call creates a new dialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage(message);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	ApiResult actionResult = null;

}
