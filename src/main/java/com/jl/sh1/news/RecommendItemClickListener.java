/*
 * Opens the page for a tapped recommend item, taken from the adapter at the given position,
 * according to its type and link. Type 0 goes to DetailActivity or HelpWebActivity depending on
 * the link, type 4 to ImagesActivity, and types 1 to 3 to NewsDetailActivity. Other types and null
 * items do nothing.
 */
package com.jl.sh1.news;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jl.shop.DetailActivity;
import com.jl.shop.HelpWebActivity;

import model.NewsItem;

/**
 * 该类监听推荐列表项目被点击时的行为。
 * 点击列表项目时，会跳转到详情页面，跳转的页面取决于数据项中的类型属性。
 */
class RecommendItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final RecommondActivity activity;

    RecommendItemClickListener(RecommondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Adapter adapter = parent.getAdapter();

        // parent.getAdapter() keeps positions aligned with any header views, whose items come back
        // null and are skipped.
        NewsItem item = (NewsItem) adapter.getItem(position);
        if (item != null) {
            Intent intent;
            switch (item.type) {
                case 0:
                    // An empty link means the item id itself is the detail link, so it goes to
                    // DetailActivity with the item's flag, news id and source extras. The link
                    // must not be null, since equals is called on it.
                    if (item.link.equals(""))
                    {
                        String href = item.id;
                        intent = new Intent(activity.getApplicationContext(), DetailActivity.class);
                        // The "&amp;" entity is turned back into "&" so query parameters separate
                        // correctly. For example, "a=1&amp;b=2" becomes "a=1&b=2".
                        intent.putExtra("link", href.replace("&amp;", "&"));
                        intent.putExtra("cId", 0);
                        intent.putExtra("f", item.flag);
                        intent.putExtra("nid", item.newsId);
                        intent.putExtra("gs_f", item.gsFrom);
                        intent.putExtra("bk_f", item.bkFrom);
                        activity.startActivity(intent);
                    } else if (item.link.endsWith("txt")) {
                        intent = new Intent(activity.getApplicationContext(), DetailActivity.class);
                        intent.putExtra("link", item.link);
                        intent.putExtra("txtid", item.id);
                        intent.putExtra("cId", 0);
                        intent.putExtra("f", item.flag);
                        intent.putExtra("nid", item.newsId);
                        intent.putExtra("gs_f", item.gsFrom);
                        intent.putExtra("bk_f", item.bkFrom);
                        activity.startActivity(intent);
                    } else {
                        // Any other link opens in HelpWebActivity together with the item title.
                        intent = new Intent(activity.getApplicationContext(), HelpWebActivity.class);
                        intent.putExtra("str", item.link);
                        intent.putExtra("title", item.title);
                        activity.startActivity(intent);
                    }
                    break;
                case 4:
                    intent = new Intent(activity.getApplicationContext(), ImagesActivity.class);
                    intent.putExtra("id", item.id);
                    activity.startActivity(intent);
                    break;
                case 3:
                case 2:
                case 1:
                    intent = new Intent(activity.getApplicationContext(), NewsDetailActivity.class);
                    intent.putExtra("id", item.id);
                    activity.startActivity(intent);
                    break;
            }
        }
    }
}
