/*
 * Opens DetailActivity2 for the tapped row. It passes the item's id as link, its link as f, and
 * its newsId, gsFrom and bkFrom, with cId fixed at 8. A tap on a position with no item does
 * nothing.
 */
package com.jl.sh1.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.DetailActivity2;

import model.NewsItem;

/**
 * 打开一条百科的详情页。
 */
class BaikeClassifyListItemListener implements AdapterView.OnItemClickListener {
    final BaikeClassifyListActivity activity;

    BaikeClassifyListItemListener(BaikeClassifyListActivity baikeClassifyListActivity) {
        activity = baikeClassifyListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsItem item = (NewsItem) parent.getItemAtPosition(position);
        if (item != null) {
            Intent intent = new Intent(activity, DetailActivity2.class);
            intent.putExtra("link", item.id);
            intent.putExtra("cId", 8);
            intent.putExtra("f", item.link);
            intent.putExtra("nid", item.newsId);
            intent.putExtra("gs_f", item.gsFrom);
            intent.putExtra("bk_f", item.bkFrom);
            activity.startActivity(intent);
        }
    }
}
