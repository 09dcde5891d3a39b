/*
 * Opens CircleDetailActivity for a post. FLAG_ACTIVITY_NEW_TASK lets startActivity run from the
 * adapter's context even when that context is not an Activity.
 */
package app.circle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import model.CircleNews;
import com.app.circle.CircleDetailActivity;

class DetailClickListener2 implements View.OnClickListener{

    final CircleAdapter adapter;
    private final CircleNews item;
    
    DetailClickListener2(CircleAdapter adapter, CircleNews item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CircleDetailActivity.class);
        Bundle bundle = new Bundle();
        // A post that shares another opens the shared post.
        if(item.forwardNews != null){
            // Only forwardNews is checked for null; forwardId is sent under newsid as it is.
            bundle.putString("newsid", item.forwardId);
        }else {
            bundle.putString("newsid", item.newsId);
        }
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }

}
