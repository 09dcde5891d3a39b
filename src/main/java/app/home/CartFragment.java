/*
 * Shows the shopping cart, lets the user select items one by one or all at once, delete the
 * selected ones, and send them to checkout. Loading runs on a background LoadCartTask thread whose
 * result is posted to handler, a CartHandler that refills items and refreshes adapter on the main
 * thread. The items list is shared by the adapter, that handler, the delete listeners and the
 * checkout code, so selection flags set here are what those later read. The displayed total lives
 * in the static ShopCartAdapter.totalPrice and totalText, which CartHandler also resets.
 */
package app.home;

import android.annotation.SuppressLint;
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
import com.jl.shop.ShopCarSureActivity;
import com.jl.sh1.zhanting.ZTPigeonsActivity;
import com.zxw.zxw_xinge.view.AutoListView;

import adapter.CartAdapter;
import adapter.ShopCartAdapter;

import app.api.ToastUtil;
import app.data.CommonUtils;
import model.ApiResult;
import model.CartItem;
import app.ui.callback.ActionListener;
import prefs.EncryptedPreferences;

import com.jl.sh1.fragment.ViewPagerFragment;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CartFragment extends ViewPagerFragment implements AutoListView.OnRefreshListener, ActionListener {
	private TextView titleText;
	LinearLayout rightLayout;
	TextView rightText;
	AutoListView listView;
	ShopCartAdapter adapter;
	LinearLayout emptyLayout;
	LinearLayout deleteLayout;
	LinearLayout bottomLayout;

	private TextView selectAllText;
	private TextView deleteText;
	/**
	 * Static so that CartHandler can reset the total text; it points at the view from the latest
	 * onCreateView.
	 */
	public static TextView totalText;
	private TextView goSureText;
	private TextView seeText;

	LinearLayout progressLayout;
	private LinearLayout loginLayout;

	/**
	 * This is the same list object handed to the adapter; CartHandler clears and refills it in
	 * place instead of replacing it, so the adapter keeps seeing the current data.
	 */
	ArrayList<CartItem> items = new ArrayList<CartItem>();

	private boolean allSelected = false;
	ApiResult result = null;

	private View rootView = null;
	
	public static CartFragment instance = null;
	
	/**
	 * Main-thread receiver for the background cart and delete tasks; CartHandler switches on the
	 * message code.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new CartHandler(CartFragment.this);
			

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		instance =this;
		// If an earlier view is still attached to its old container, it is detached before a new
		// view is inflated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		// An InflateException is swallowed, which leaves rootView as it was before this call, and
		// initViews then runs on that value.
		try {
			rootView = LayoutInflater.from(getActivity()).inflate(
					R.layout.gyshopcart_fragment, container, false);
		} catch (InflateException e) {
		}
		// initViews must run first, because bindListeners sets listeners on the views it looks up.
		initViews();
		bindListeners();
		return rootView;
		
	}

	/**
	 * Looks up the views from rootView, attaches a ShopCartAdapter over items, and starts a cart
	 * load once the adapter exists for the handler to notify.
	 */
	private void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.common_title_middle);
		rightLayout = (LinearLayout) rootView
				.findViewById(R.id.common_title_right);
		rightText = (TextView) rootView.findViewById(R.id.top_right_txt);

		listView = (AutoListView) rootView.findViewById(R.id.mListView);

		emptyLayout = (LinearLayout) rootView
				.findViewById(R.id.shopcar_nothing);
		seeText = (TextView) rootView
				.findViewById(R.id.geye_shopcart_seesee);
		deleteLayout = (LinearLayout) rootView
				.findViewById(R.id.shopcar_delete_layout);
		selectAllText = (TextView) rootView
				.findViewById(R.id.shopcar_delete_allchoiced);
		deleteText = (TextView) rootView.findViewById(R.id.shopcar_delete);
		totalText = (TextView) rootView.findViewById(R.id.shopcar_total);
		bottomLayout = (LinearLayout) rootView
				.findViewById(R.id.shopcar_bottom);
		goSureText = (TextView) rootView.findViewById(R.id.shopcar_gosure);
		progressLayout = (LinearLayout) rootView.findViewById(R.id.progress);

		loginLayout = (LinearLayout) rootView.findViewById(R.id.tologin);

		titleText.setText("");

		adapter = new ShopCartAdapter(getActivity(), items);
		listView.setAdapter(adapter);

		loadCart(0, 0);
	}

	/**
	 * Sends each control's clicks to onClick; the delete text later gets its own
	 * DeleteClickListener when edit mode opens.
	 */
	private void bindListeners() {
		loginLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		deleteText.setOnClickListener(this);
		goSureText.setOnClickListener(this);
		seeText.setOnClickListener(this);
		selectAllText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tologin:
			CommonUtils.openLogin(getActivity());
			break;
		// The title button toggles edit mode depending on the right-hand text. Opening edit mode
		// clears every selection flag, attaches the delete action and shows the delete bar.
		// Closing it also clears selection, resets the select-all icon and zeroes the total.
		case R.id.common_title_right:
			if (rightText.getText().equals("")) {
				rightText.setText("");
				// A fresh DeleteClickListener replaces this fragment as the delete text's listener
				// each time edit mode opens.
				deleteText.setOnClickListener(new DeleteClickListener(CartFragment.this));
				deleteLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < items.size(); i++) {
					items.get(i).itemSelected = false;
					items.get(i).shopSelected = false;
				}
				adapter.notifyDataSetChanged();

			} else if (rightText.getText().equals("")) {
				allSelected = false;
				for (int i = 0; i < items.size(); i++) {
					items.get(i).itemSelected = allSelected;
					items.get(i).shopSelected = allSelected;
				}
				adapter.notifyDataSetChanged();
				// setCompoundDrawables draws a drawable only within explicit bounds, so the bounds
				// come from the drawable's minimum size.
				Drawable choiceIcon = getResources().getDrawable(R.drawable.shopcar_choice);
				choiceIcon.setBounds(0, 0, choiceIcon.getMinimumWidth(), choiceIcon.getMinimumHeight());
				selectAllText.setCompoundDrawables(choiceIcon, null, null, null);

				rightText.setText("");
				// Zeroing the shared total keeps checkout blocked, since checkout needs a total
				// above zero.
				ShopCartAdapter.totalPrice = new BigDecimal(0);
				totalText.setText(""+ CartAdapter.ZERO_AMOUNT+"");
				deleteLayout.setVisibility(View.GONE);
			}
			break;
		// Select-all flips allSelected, swaps the icon to match, and then writes the flag into
		// both itemSelected and shopSelected of every item.
		case R.id.shopcar_delete_allchoiced:
			if (!allSelected) {
				allSelected = true;
				Drawable choiceIcon = getResources().getDrawable(R.drawable.shopcar_choicebg);
				choiceIcon.setBounds(0, 0, choiceIcon.getMinimumWidth(), choiceIcon.getMinimumHeight());
				selectAllText.setCompoundDrawables(choiceIcon, null, null, null);
			} else {
				allSelected = false;
				Drawable choiceIcon = getResources().getDrawable(R.drawable.shopcar_choice);
				choiceIcon.setBounds(0, 0, choiceIcon.getMinimumWidth(), choiceIcon.getMinimumHeight());
				selectAllText.setCompoundDrawables(choiceIcon, null, null, null);
			}
			for (int i = 0; i < items.size(); i++) {
				items.get(i).itemSelected = allSelected;
				items.get(i).shopSelected = allSelected;
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.shopcar_gosure:
			// BigDecimal.compareTo returns 1 only when the total is strictly above zero, so a zero
			// total shows a toast instead of opening checkout.
			if (ShopCartAdapter.totalPrice.compareTo(new BigDecimal(0)) == 1) {
				Intent intent = new Intent(getActivity(),
						ShopCarSureActivity.class);
				// Builds comma-separated product ids and quantities in the same order. For
				// example, selected items (p1, 2) and (p7, 1) give pid "p1,p7" and count "2,1".
				StringBuffer sbPid = new StringBuffer();
				StringBuffer sbCount = new StringBuffer();
				String wkCode = "";
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).itemSelected) {
						// The shop id is overwritten for each selected item, so the extra carries
						// the shop of the last selected item.
						wkCode = items.get(i).shopId;
						if (sbPid.length() > 0)
							sbPid.append("," + items.get(i).productId);
						else
							sbPid.append(items.get(i).productId);
						if (sbCount.length() > 0)
							sbCount.append("," + items.get(i).number);
						else
							sbCount.append(items.get(i).number);
					}
				}

				intent.putExtra("pid", sbPid.toString());
				intent.putExtra("", wkCode);
				intent.putExtra("count", sbCount.toString());
				intent.putExtra("position", 0);
				startActivity(intent);
			} else {
				ToastUtil.showToast(getActivity(), "");
			}

			break;
		case R.id.geye_shopcart_seesee:
			Intent intent = new Intent(getActivity(), ZTPigeonsActivity.class);
			intent.putExtra("title", "");
			intent.putExtra("api", "price_pigeon.asp?");
			intent.putExtra("flag", 0);
			startActivity(intent);

			break;
		}
	}

	
	/**
	 * Runs LoadCartTask on a new thread; what becomes the message code CartHandler switches on,
	 * and 0 means replace the list.
	 */
	final void loadCart(int what, int delay) {
		new Thread(new LoadCartTask(CartFragment.this, what)).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The stored user id is read on every resume. With no id stored, the login prompt shows
		// and no load starts. Otherwise the progress bar stays visible until CartHandler hides it.
		EncryptedPreferences prefs = new EncryptedPreferences(CartFragment.this.getActivity());
		String userId = prefs.getString("USERID", "");
		if (userId.equals("")) {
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

	
	/**
	 * Pull-to-refresh reloads through the same path as onResume.
	 */
	@Override
	public void onRefresh() {
		loadCart(0, 1);
	}

}
