/*
 * Checks on a background thread whether the selected cart items can be bought in their chosen
 * counts. It stores the reply in the fragment's actionResult and then sends message 2, which
 * CartHandler reads to either open checkout or flag one item.
 */
package com.jl.sh1.fragment;

import app.api.ShopApi;

class CartCheckRunnable implements Runnable {
    final ShopCartFragment fragment;

    CartCheckRunnable(ShopCartFragment shopCartFragment) {
        fragment = shopCartFragment;
    }

    @Override
    public void run() {
        StringBuffer sbPid = new StringBuffer();
        StringBuffer sbPcount = new StringBuffer();
        StringBuffer sbGuigeId = new StringBuffer();

        for (int i = 0; i < fragment.items.size(); i++) {
            if (!fragment.items.get(i).itemSelected) {
                continue;
            }

            // Commas go only between entries, so two selected items with ids 5 and 9 give "5,9".
            // The three lists stay index-aligned because every selected item appends to all three.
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

        String url = "http://m.shop.example/androidapk/admin/pf_checknum.asp?product_id="
                + sbPid + "&buy_count=" + sbPcount + "&guige_id=" + sbGuigeId;
        // actionResult is assigned before message 2 is sent, so the handler reads this reply and
        // not an older one.
        fragment.actionResult = ShopApi.fetchResultWithNum(url);

        fragment.handler.sendEmptyMessage(2);
    }
}
