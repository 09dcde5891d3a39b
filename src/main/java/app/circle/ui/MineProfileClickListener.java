/*
 * Opens CircleMineActivity for a post's author, sending the post's userId as usid and nickName as
 * usname. These are the same extra keys MineClickListener sends for a comment's author.
 */
package app.circle.ui;

import android.content.Intent;
import android.view.View;

import model.CircleNews;
import com.app.circle.CircleMineActivity;

class MineProfileClickListener implements View.OnClickListener{

    final CircleAdapter adapter;
    private final CircleNews item;
    
    MineProfileClickListener(CircleAdapter adapter, CircleNews item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,CircleMineActivity.class);
        intent.putExtra("usid", item.userId);
        intent.putExtra("usname", item.nickName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }

}
