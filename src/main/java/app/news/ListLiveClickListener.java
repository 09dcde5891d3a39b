/*
 * Click listener for one of the at most two hot-subject items that NewsListHandler builds; it
 * opens LiveActivity with the id of the captured FocusNews.
 */
package app.news;

import android.content.Intent;
import android.view.View;

import app.live.FocusNews;
import com.jl.sh1.news.LiveActivity;

class ListLiveClickListener implements View.OnClickListener {
    final NewsListHandler handler;
    private final FocusNews item;

    ListLiveClickListener(NewsListHandler handler, FocusNews focusNews) {
        this.handler = handler;
        this.item = focusNews;
    }

    @Override
    public void onClick(View v) {
        this.handler.fragment.startActivity(new Intent(this.handler.fragment.getActivity(), LiveActivity.class).putExtra("id", this.item.id));
    }
}
