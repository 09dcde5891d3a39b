/*
 * Opens CircleDetailActivity for the clicked post and passes its newsId under the key newsid.
 * FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's context is not an Activity.
 */
package app.circle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import model.CircleNews;
import com.app.circle.CircleDetailActivity;

class CircleDetailClickListener implements View.OnClickListener{

    final CircleAdapter adapter;
    private final CircleNews item;
    
    CircleDetailClickListener(CircleAdapter adapter, CircleNews item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CircleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("newsid", item.newsId);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
