/*
 * Opens a page for the tapped recommended item, chosen by its type: 4 opens ImagesActivity, 1 to 3
 * open another NewsDetailActivity, and 0 opens DetailActivity. Other types do nothing.
 */
package com.jl.sh1.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.DetailActivity;

import model.NewsItem;

/**
 * 新闻详情页中的新闻列表项点击监听器。
 * 数据项中封装了点击该项后需要跳转的类型、内容等相关信息。
 */
class NewsListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NewsDetailActivity activity;

    NewsListItemClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes straight from activity.recommendList by position, not from the adapter,
        // so list positions must match that list's indices.
        NewsItem item = activity.recommendList.get(position);
        if (item != null) {
            switch (item.type) {
                case 4:
                    Intent imagesIntent = new Intent(activity, ImagesActivity.class);
                    imagesIntent.putExtra("id", item.id);
                    activity.startActivity(imagesIntent);
                    break;
                case 3:
                case 2:
                case 1:
                    Intent intent = new Intent(activity, NewsDetailActivity.class);
                    intent.putExtra("id", item.id);
                    activity.startActivity(intent);
                    break;
                case 0:
                    // Type 0 passes the item id as the link and fixed values for the rest: cId 0,
                    // an empty nid, and 0 for gs_f and bk_f. The recommend list instead takes nid,
                    // gs_f and bk_f from the item.
                    Intent detailIntent = new Intent(activity, DetailActivity.class);
                    detailIntent.putExtra("link", item.id);
                    detailIntent.putExtra("cId", 0);
                    detailIntent.putExtra("f", item.flag);
                    detailIntent.putExtra("nid", "");
                    detailIntent.putExtra("gs_f", 0);
                    detailIntent.putExtra("bk_f", 0);
                    activity.startActivity(detailIntent);
                    break;
            }
        }
    }
}
