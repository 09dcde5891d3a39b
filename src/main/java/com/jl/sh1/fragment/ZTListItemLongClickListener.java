package com.jl.sh1.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import bean.FavoriteItem;
import org.apache.http.message.BasicNameValuePair;
import prefs.EncryptedPreferences;

class ZTListItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ProductListFragment fragment;

    ZTListItemLongClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
        int position, long id) {
      this.fragment.deleteIndex = position;
      FavoriteItem item =
          (FavoriteItem) parent.getItemAtPosition(position);
      if (item != null) {
        String productId = item.productId;
        String userId =
            new EncryptedPreferences(this.fragment.getActivity()).getString("USERID",
                "");
        if (this.fragment.params.size() > 0)
          this.fragment.params.clear();
        this.fragment.params.add(new BasicNameValuePair("act", "del"));
        this.fragment.params.add(new BasicNameValuePair("", userId));
        this.fragment.params.add(new BasicNameValuePair("", productId));
        String delTip;
        if (this.fragment.fromShop)
          delTip = "";
        else {
          delTip = "";
        }
        new AlertDialog.Builder(this.fragment.getActivity()).setNegativeButton(
            delTip, new FavoriteDeleteDialogListener(this)).show();
      }
      return true;
    }
}
