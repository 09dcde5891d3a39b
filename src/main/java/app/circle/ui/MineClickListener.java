/*
 * Opens CircleMineActivity for the user who wrote a comment, passing the comment's replyUserId as
 * usid and replyUserName as usname. It starts a new task so the adapter's context need not be an
 * Activity.
 */
package app.circle.ui;

import android.content.Intent;
import android.view.View;

import model.CircleComment;
import com.app.circle.CircleMineActivity;

class MineClickListener implements View.OnClickListener {

    final CircleAdapter adapter;
    private final CircleComment member;

    MineClickListener(CircleAdapter adapter, CircleComment member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CircleMineActivity.class);
        intent.putExtra("usid", member.replyUserId);
        intent.putExtra("usname", member.replyUserName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
