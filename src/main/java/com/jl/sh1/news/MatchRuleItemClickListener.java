/*
 * Handles a tap in the rules list of XHMatchRulesActivity. It turns the tapped NewsItem and the
 * activity's type into an Intent and starts the detail page that the type selects.
 */
package com.jl.sh1.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.DetailActivity;
import com.jl.shop.DetailActivity2;

import model.NewsItem;

/**
 * Opens the tapped rule: the club rules (type 8) in DetailActivity2, the others in DetailActivity,
 * with the extras the news list passes.
 */
class MatchRuleItemClickListener implements AdapterView.OnItemClickListener {
    final XHMatchRulesActivity activity;

    MatchRuleItemClickListener(XHMatchRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsItem item = (NewsItem) parent.getItemAtPosition(position);
        // A position with no item opens nothing.
        if (item == null) {
            return;
        }
        Intent intent = new Intent(activity, activity.type == 8 ? DetailActivity2.class : DetailActivity.class);
        // Escaped ampersands in the link are turned back into plain ones, so "a?x=1&amp;y=2" is
        // passed as "a?x=1&y=2".
        intent.putExtra("link", item.id.replace("&amp;", "&"));
        // The detail page receives the list type as "cId", which is also the value that chose
        // between the two pages.
        intent.putExtra("cId", activity.type);
        intent.putExtra("f", item.flag);
        intent.putExtra("nid", item.newsId);
        intent.putExtra("gs_f", item.gsFrom);
        intent.putExtra("bk_f", item.bkFrom);
        activity.startActivity(intent);
    }
}
