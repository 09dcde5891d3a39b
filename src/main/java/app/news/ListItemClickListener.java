/*
 * Opens the screen for a tapped search-list row. A row with an empty link opens a screen chosen by
 * the fragment's tid and position: subject detail, circle detail, or the generic detail screen
 * with the row id as link. A row with a link opens the detail screen when the link ends in "txt",
 * and a web view otherwise. The detail screen gets cId as tid + 1.
 */
package app.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.circle.CircleDetailActivity;
import com.jl.shop.DetailActivity;
import com.jl.shop.HelpWebActivity;
import com.jl.shop.SubjectDetailActivity;

import bean.SearchItem;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListTabFragment owner;

    ListItemClickListener(ListTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row's link must be non-null, since equals is called on it. An empty string selects
        // the screen by tab.
        SearchItem item = (SearchItem) parent.getItemAtPosition(position);
        Intent intent;
        if (item.link.equals("")) {
            // Tab tid 0, position 2 opens the subject detail screen with the row's title and id.
            if (owner.tid == 0 && owner.position == 2) {
                intent = new Intent(owner.getActivity(),
                        SubjectDetailActivity.class);
                intent.putExtra("name", item.title);
                intent.putExtra("id", item.id);
                owner.startActivity(intent);
            } else if ((owner.tid == 0 && owner.position == 4)
                    || (owner.tid == 1 && owner.position == 3)
                    || (owner.tid == 2 && owner.position == 3)) {
                // Circle detail takes the row id inside a Bundle under "newsid", not as a separate
                // extra.
                intent = new Intent(owner.getActivity(),
                        CircleDetailActivity.class);
                Bundle b = new Bundle();
                b.putString("newsid", item.id);
                intent.putExtras(b);
                owner.startActivity(intent);
            } else {
                // Any other tab opens the generic detail screen with the row id sent as link. cId
                // is tid + 1, so tid 2 sends 3.
                intent = new Intent(owner.getActivity(), DetailActivity.class);
                intent.putExtra("link", item.id);
                intent.putExtra("cId", owner.tid + 1);
                intent.putExtra("f", "1");
                intent.putExtra("nid", "");
                intent.putExtra("gs_f", 1);
                intent.putExtra("bk_f", 1);
                owner.startActivity(intent);
            }
        } else {
            // The match is on the suffix only, so both "a.txt" and "atxt" go to the detail screen
            // with the link and the id as txtid.
            if (item.link.endsWith("txt")) {
                intent = new Intent(owner.getActivity(), DetailActivity.class);
                intent.putExtra("link", item.link);
                intent.putExtra("txtid", item.id);
                intent.putExtra("cId", owner.tid + 1);
                intent.putExtra("f", "1");
                intent.putExtra("nid", "");
                intent.putExtra("gs_f", 1);
                intent.putExtra("bk_f", 1);
                owner.startActivity(intent);
            } else {
                // Every other link opens a web view showing the link, with the row title.
                intent = new Intent(owner.getActivity(), HelpWebActivity.class);
                intent.putExtra("str", item.link);
                intent.putExtra("title", item.title);
                owner.startActivity(intent);
            }

        }
    }

}
