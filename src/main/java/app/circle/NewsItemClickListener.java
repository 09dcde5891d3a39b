/*
 * Opens a tapped list item. Regular news items go to the detail screen, and live items go to the
 * live screen along with their user id.
 */
package app.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import model.CircleNews;
import com.app.circle.CircleDetailActivity;
import com.app.circle.LiveActivity;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final CircleNewsFragment mFragment;

    NewsItemClickListener(CircleNewsFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CircleNews news = (CircleNews) adapterView.getItemAtPosition(position);
        if (news != null) {
            Intent intent;
            Bundle bundle;
            // An isLive of 0 marks an item as regular news, which opens the detail screen with
            // only its news id.
            if (news.isLive == 0) {
                intent = new Intent(this.mFragment.mActivity, CircleDetailActivity.class);
                bundle = new Bundle();
                bundle.putString("newsid", news.newsId);
                intent.putExtras(bundle);
                this.mFragment.startActivity(intent);
                return;
            }
            intent = new Intent(this.mFragment.mActivity, LiveActivity.class);
            bundle = new Bundle();
            // A liveId of "0" means the item has no separate live id, so the news id is sent
            // instead.
            if (news.liveId.equals("0")) {
                bundle.putString("newsid", news.newsId);
            } else {
                bundle.putString("newsid", news.liveId);
            }
            bundle.putString("usid", news.userId);
            intent.putExtras(bundle);
            this.mFragment.startActivity(intent);
        }
    }
}
