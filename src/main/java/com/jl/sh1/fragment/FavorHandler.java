/*
 * Applies a FavorLoadTask reply on the main thread. For message 0 it ends the refresh animation,
 * replaces the fragment's items with the returned list, and reports the new sizes to the list
 * view.
 */
package com.jl.sh1.fragment;

import android.os.Handler;
import android.os.Message;

import model.SubjectItem;

import java.util.List;

class FavorHandler extends Handler {
    final FavorFragment fragment;

    FavorHandler(FavorFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        List<SubjectItem> result = (List<SubjectItem>) msg.obj;

        switch (msg.what) {
        case 0:
            fragment.listView.onRefreshComplete();
            fragment.items.clear();
            if (result != null) {
                fragment.items.addAll(result);
                fragment.adapter.notifyDataSetChanged();
            }
            // page equals the item count, or 0 when the list is empty; for example, 7 items give
            // setResultSize(10, 7, 7).
            int page = fragment.items.size() == 0 ? 0 : fragment.items.size() + 0;
            fragment.listView.setResultSize(10, fragment.items.size(), page);
            break;
        }
    }
}
