/*
 * Handles a tap on a post's reply button by checking stored preferences in order. Without a user
 * ID it calls CommonUtils.isLoggedIn and stops; without a forum ID it hands the work to a
 * background ForumReplyFetchRunnable; otherwise it opens the reply editor at once with the thread
 * id, board id, stored forum ID and an HTML quote of the post.
 */
package app.forum;

import android.content.Intent;
import android.view.View;

import com.jl.shop.FabiaoActivity;

import app.data.CommonUtils;

import prefs.EncryptedPreferences;

/** Opens the reply editor when a post's reply button is tapped */
class ForumReplyClickListener implements View.OnClickListener {

    final ForumDetailAdapter adapter;
    private final int position;

    ForumReplyClickListener(ForumDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String userId = new EncryptedPreferences(adapter.context)
                .getString("USERID", "");
        // A missing USERID reads back as the "" default and counts as logged out.
        if (userId.equals("")) {
            CommonUtils.isLoggedIn(adapter.context);
            return;
        }

        // Check if we have a cached forum ID; if not, look it up in the background
        String forumId = new EncryptedPreferences(adapter.context)
                .getString("FORUMID", "");
        if (forumId.equals("")) {
            // The lookup runs off the main thread, and each tap starts a new thread until an ID
            // has been stored.
            new Thread(new ForumReplyFetchRunnable(this, position)).start();
        } else {
            Intent intent = new Intent(adapter.context, FabiaoActivity.class);
            intent.putExtra("newsId", adapter.items.get(position).newsId);
            intent.putExtra("isFrom", 1);
            intent.putExtra("bid", adapter.items.get(position).boardId);
            intent.putExtra("posterId",
                    new EncryptedPreferences(adapter.context).getString("FORUMID", ""));
            // Newlines become <BR> inside the quote, so "a\nb" is sent as "a<BR>b".
            intent.putExtra("content",
                    "<DIV><B>以下是引用<I>" + adapter.items.get(position).username
                            + "</I>在" + adapter.items.get(position).time + "的发言：</B><BR>"
                            + adapter.items.get(position).content.replace("\n", "<BR>")
                            + "</DIV><P></P>");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
    }
}
