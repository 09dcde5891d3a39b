/*
 * Shows one category and type of shop orders in a paging list. Each load runs EshopOrderLoadTask
 * on a new thread, which fetches a page and posts it to dataHandler; EshopOrderHandler then
 * replaces or appends rows in the shared orders list and toggles the empty layout. page is the
 * shared cursor: resume resets it, and the load task advances or resets it. The click listeners
 * read type and this fragment to choose where to navigate.
 */
package app.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView;

import java.util.ArrayList;

import adapter.ShopOrderAdapter;
import app.net.CacheManager;
import app.model.EshopOrder;
import prefs.EncryptedPreferences;

public class EshopOrderFragment extends Fragment implements AutoListView.OnLoadListener,
    AutoListView.OnRefreshListener {

  /**
   * Current page cursor, read and changed by EshopOrderLoadTask while it holds a lock on this
   * fragment.
   */
  int page = 1;
  String category;
  /**
   * Order type from the "tp" argument; "" means no type, which shows the browse button on the
   * empty screen.
   */
  String type = "";

  LinearLayout emptyLayout;
  private TextView emptyText;

  private Activity activity;

  AutoListView listView;
  ShopOrderAdapter orderAdapter;
  ArrayList<EshopOrder> orders = new ArrayList<EshopOrder>();

  @Override
  public void onAttach(Activity activity) {
    this.activity = activity;
    super.onAttach(activity);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resetting first means each return to the fragment starts again from page 1 rather than
    // continuing an earlier cursor.
    page = 1;
    loadOrders(0, 1);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    getUserVisibleHint();
  }

  private TextView browseButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle b = getArguments();
    // With no arguments both filters become "", and both also become part of the cache key below.
    category = b != null ? b.getString("st") : "";
    type = b != null ? b.getString("tp") : "";
    if (type == null) type = "";

    View view = LayoutInflater.from(getActivity()).inflate(R.layout.eshop_fragment, null);
    listView = (AutoListView) view.findViewById(R.id.mListView);
    emptyLayout = (LinearLayout) view.findViewById(R.id.geye_order_nodata);
    emptyText = (TextView) view.findViewById(R.id.geye_order_seesee);
    browseButton = (TextView) view.findViewById(R.id.geye_order_seesee1);

    if (type.equals("")) {
      browseButton.setVisibility(View.VISIBLE);
    } else {
      emptyText.setText("随便逛逛");
      browseButton.setVisibility(View.GONE);
    }

    // A cached result for this user, category and type triggers an immediate load with mode 0; the
    // mode is only passed on to ShopApi.getEshopOrderList.
    if (CacheManager.getInstance(activity).get(
        "getEshopOrder_" + new EncryptedPreferences(getActivity()).getString("USERID", "")
            + category + "_" + type) != null) {
      loadOrders(0, 0);
    }
    // The adapter wraps the same orders list the handler changes, so notifyDataSetChanged there is
    // enough to show new rows.
    orderAdapter = new ShopOrderAdapter(getActivity(), orders);
    listView.setAdapter(orderAdapter);
    listView.setOnRefreshListener(this);
    listView.setOnLoadListener(this);

    emptyText.setOnClickListener(new EshopMoreClickListener(this));

    // 去浏览在售
    browseButton.setOnClickListener(new EshopHotSellingClickListener(this));
    listView.setOnItemClickListener(new EshopOrderItemClickListener(this));
    return view;
  }

  @Override
  public void onLoad() {
    loadOrders(1, 1);
  }

  @Override
  public void onRefresh() {
    loadOrders(0, 1);
  }

  /**
   * what 0 replaces the list and 1 appends the next page; loadType is forwarded as the API load
   * mode.
   */
  private void loadOrders(int what, int loadType) {
    new Thread(new EshopOrderLoadTask(this, what, loadType)).start();
  }

  @SuppressLint("HandlerLeak")
  Handler dataHandler = new EshopOrderHandler(this);
}
