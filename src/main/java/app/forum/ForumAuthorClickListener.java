/*
 * Opens the user info screen for the author of the post at a stored position, reading context and
 * list from the detail adapter when tapped.
 */
package app.forum;

import android.content.Intent;
import android.view.View;

import com.jl.shop.ForumUserInfoActivity;

/** Opens the author's forum profile when their name is tapped */
class ForumAuthorClickListener implements View.OnClickListener {

    final ForumDetailAdapter adapter;
    private final int position;

    ForumAuthorClickListener(ForumDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ForumUserInfoActivity.class);
        // The username is read at click time, so after setItems it comes from the new list at the
        // same position.
        intent.putExtra("username", adapter.items.get(position).username);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
