/*
 * Opens a detail screen for a tapped push-news row, choosing the target activity and its extras
 * from the activity's type field and the row's Detail fields. Type 4 goes to the system message by
 * id, and type 1 goes to the order screen or a topic detail. Type 2 goes to one of three news
 * screens, chosen by an app_flag value inside the row's parameters string. Type 3 goes to the
 * question detail.
 */
package com.jl.sh1.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jl.shop.DetailActivity;
import com.jl.shop.EShopOrderActivity;
import com.jl.shop.ZTDetailActivity;
import com.jl.sh1.asked.AskDetailActivity;
import com.jl.sh1.news.ImagesActivity;
import com.jl.sh1.news.NewsDetailActivity;
import model.Detail;

class PushNewsItemClickListener implements OnItemClickListener {

    final PushNewsListActivity activity;

    PushNewsItemClickListener(PushNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows whose item is null are ignored and start nothing.
        Detail details = (Detail) parent.getItemAtPosition(position);
        if (details != null) {
            Intent intent = null;
            switch (activity.type) {
            case 4:
                intent = new Intent(activity.getApplicationContext(), SystemMessagesActivity.class).putExtra("id",
                        details.id);
                break;
            case 1:
                // For type 1, cid "102" opens the order screen with no extras. Any other value
                // opens the topic detail keyed by oid.
                if (details.cid.equals("102")) {
                    intent = new Intent(activity.getApplicationContext(), EShopOrderActivity.class);
                } else {
                    intent = new Intent(activity.getApplicationContext(), ZTDetailActivity.class);
                    intent.putExtra("buyflag", 2);
                    intent.putExtra("flag", 3);
                    intent.putExtra("id", details.oid);
                }
                break;
            case 2:
                String link = details.parameters;
                String flag = "0";
                String category = details.cid;
                // The flag is everything after "app_flag=" up to the end of the string, so
                // "a=1&app_flag=4" yields "4", while "app_flag=4&b=2" yields "4&b=2", which
                // matches neither branch below.
                if (link.indexOf("app_flag") != -1) {
                    flag = link.substring(link.indexOf("app_flag=")).replace("app_flag=", "");
                }
                // Flag "0", which is also the value when parameters has no app_flag, opens
                // DetailActivity; "4" opens ImagesActivity; any other value opens
                // NewsDetailActivity.
                if (flag.equals("0")) {
                	intent = new Intent(activity.getApplicationContext(), DetailActivity.class);
                    intent.putExtra("link", details.oid);
                    // The "f" extra is the single character at index 2 of parameters, e.g.
                    // "ab7xyz" gives "7", so parameters must be at least three characters long or
                    // substring throws.
                    intent.putExtra("f", link.substring(2, 3));
                    intent.putExtra("nid", "");
                    // The cid values 201 to 206 map to cId 0, 4, 1, 2, 3, 5 respectively, out of
                    // order. Any other cid puts no cId extra on the intent.
                    if (category.equals("201")) {
                        intent.putExtra("cId", 0);
                    } else if (category.equals("202")) {
                        intent.putExtra("cId", 4);
                    } else if (category.equals("203")) {
                        intent.putExtra("cId", 1);
                    } else if (category.equals("204")) {
                        intent.putExtra("cId", 2);
                    } else if (category.equals("205")) {
                        intent.putExtra("cId", 3);
                    } else if (category.equals("206")) {
                        intent.putExtra("cId", 5);
                    }
                    intent.putExtra("gs_f", 1);
                    intent.putExtra("bk_f", 1);
                } else if (flag.equals("4")) {// 图片新闻
                    intent = new Intent(activity.getApplicationContext(), ImagesActivity.class);
                    intent.putExtra("id", details.oid);
                } else {
                    intent = new Intent(activity.getApplicationContext(), NewsDetailActivity.class);
                    intent.putExtra("id", details.oid);
                }
                break;
            case 3:
                // For type 3, oid must hold a decimal long, or parseLong throws
                // NumberFormatException.
                intent = new Intent(activity.getApplicationContext(), AskDetailActivity.class).putExtra("newsid",
                        Long.parseLong(details.oid));
                break;
            default:
                break;
            }

            activity.startActivity(intent);
        }
    }
}
