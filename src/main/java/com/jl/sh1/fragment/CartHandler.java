/*
 * Applies background results to the shopping cart screen on the main thread, choosing by message
 * code. Code 0 carries a CartResponse and rebuilds the list, the empty-state views and the paging
 * info. Code 1 comes after a delete and reloads the cart. Code 2 comes after the stock check in
 * CartCheckRunnable and either opens ShopCarSureActivity with the selected items or marks the item
 * the server names. Codes 402, 403 and 404 show a toast or the empty layout.
 */
package com.jl.sh1.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jl.shop.GYMainActivity;
import com.jl.shop.ShopCarSureActivity;

import adapter.CartAdapter;
import app.api.ToastUtil;
import model.CartItem;
import model.CartResponse;

import java.math.BigDecimal;
import java.util.List;

class CartHandler extends Handler {
    final ShopCartFragment fragment;

    CartHandler(ShopCartFragment shopCartFragment) {
        super();
        fragment = shopCartFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Hidden for every code, including ones the switch ignores, so a finished background call
        // never leaves the progress layout showing.
        fragment.progressLayout.setVisibility(View.GONE);
        switch (msg.what) {
        case 0:
            CartResponse res = (CartResponse) msg.obj;

            // Items are replaced only on a reply with code 0. Otherwise the old list stays, and
            // the views below are updated from it.
            if ((res != null) && (res.code == 0)) {
                List<CartItem> resultList = res.items;
                fragment.listView.onRefreshComplete();
                fragment.items.clear();
                if (resultList != null) {
                    fragment.items.addAll(resultList);
                    fragment.adapter.notifyDataSetChanged();
                }
                // Resets the shared static total in CartAdapter to zero and shows it, so the
                // displayed total is 0 after each successful load.
                CartAdapter.ZERO_AMOUNT = new BigDecimal(0);
                ShopCartFragment.totalText.setText("" + CartAdapter.ZERO_AMOUNT + "");
            }

            // selectCount is 0 for an empty cart and otherwise the item count. It is passed to the
            // list's paging info with a page size of 10.
            int selectCount = 0;
            if (fragment.items.size() == 0) {
                fragment.rightLayout.setVisibility(View.GONE);
                fragment.emptyLayout2.setVisibility(View.VISIBLE);
                fragment.bottomBar.setVisibility(View.GONE);
            } else {
                fragment.rightLayout.setVisibility(View.VISIBLE);
                fragment.emptyLayout2.setVisibility(View.GONE);
                fragment.rightText.setText("");
                selectCount = fragment.items.size();
                fragment.bottomBar.setVisibility(View.VISIBLE);
            }
            fragment.deleteLayout.setVisibility(View.GONE);
            fragment.listView.setPageInfo(10, fragment.items.size(), selectCount);

            // Runs GYMainActivity.cartRefreshTask on a new thread after every code-0 message,
            // whether or not the reply succeeded.
            new Thread(GYMainActivity.cartRefreshTask).start();

            break;
        case 402:
            ToastUtil.showToast(fragment.getActivity(), "");

            break;
        case 403:
            fragment.emptyLayout2.setVisibility(View.VISIBLE);
            break;
        case 404:
            fragment.emptyLayout2.setVisibility(View.VISIBLE);
            break;
        case 1:
            // Code 1 is sent by DeleteProductRunnable when the delete call returned a result, and
            // the cart is reloaded.
            fragment.loadCart(0, 1);
            break;
        case 2:
            fragment.hideProgress();
            if (fragment.actionResult != null) {
                // A code of "200" means the check passed. The same three index-aligned lists as in
                // CartCheckRunnable are rebuilt from the current selection and passed on. id ends
                // up as the shopId of the last selected item.
                if (fragment.actionResult.code.equals("200")) {
                    int size = fragment.items.size();
                    StringBuffer sbPid = new StringBuffer();
                    StringBuffer sbPcount = new StringBuffer();
                    StringBuffer sbGuigeId = new StringBuffer();
                    String id = "";

                    for (int i = 0; i < size; i++) {
                        if (!fragment.items.get(i).itemSelected) {
                            continue;
                        }

                        id = fragment.items.get(i).shopId;
                        if (sbPid.length() > 0) {
                            sbPid.append("," + fragment.items.get(i).productId);
                        } else {
                            sbPid.append(fragment.items.get(i).productId);
                        }

                        if (sbPcount.length() > 0) {
                            sbPcount.append("," + fragment.items.get(i).number);
                        } else {
                            sbPcount.append(fragment.items.get(i).number);
                        }

                        if (sbGuigeId.length() > 0) {
                            sbGuigeId.append("," + fragment.items.get(i).guigeId);
                        } else {
                            sbGuigeId.append(fragment.items.get(i).guigeId);
                        }
                    }
                    Intent it = new Intent(fragment.getActivity(), ShopCarSureActivity.class);

                    it.putExtra("pid", sbPid.toString());
                    it.putExtra("", id);
                    it.putExtra("count", sbPcount.toString());
                    it.putExtra("guige_id", sbGuigeId.toString());
                    it.putExtra("position", 1);
                    fragment.startActivity(it);
                } else {
                    // The server's index counts only selected items. Take items A (selected), B
                    // (unselected) and C (selected) with index 1: selectedIndex reaches 1 at C, so
                    // C is marked out of stock. index must parse as an int or parseInt throws.
                    int index = Integer.parseInt(fragment.actionResult.index);
                    int selectedIndex = -1;
                    for (int i = 0; i < fragment.items.size(); i++) {
                        if (!fragment.items.get(i).itemSelected) {
                            continue;
                        }

                        selectedIndex++;
                        if (selectedIndex == index) {
                            fragment.items.get(i).outOfStock = true;
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();
                    ToastUtil.showToast(fragment.getActivity(), fragment.actionResult.message);
                }
            } else {
                // A null actionResult means the check call returned nothing, and only a toast is
                // shown.
                ToastUtil.showToast(fragment.getActivity(), "");
            }

            break;
        default:
            break;
        }
    }
}
