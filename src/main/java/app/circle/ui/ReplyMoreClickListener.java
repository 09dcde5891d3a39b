/*
 * Click handler that opens CircleDetailActivity for one post, passing its newsId under the
 * "newsid" extra.
 */
package app.circle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.circle.CircleDetailActivity;

import model.CircleNews;

/** "查看更多评论": opens the post's detail screen, which lists all its comments. */
class ReplyMoreClickListener implements View.OnClickListener {

    /**
     * Only its context is used, to build and start the intent.
     */
    final CircleAdapter adapter;
    private final CircleNews item;

    ReplyMoreClickListener(CircleAdapter adapter, CircleNews item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CircleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("newsid", item.newsId);
        intent.putExtras(bundle);
        // NEW_TASK lets startActivity work when the adapter's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
