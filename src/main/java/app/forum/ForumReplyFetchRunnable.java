/*
 * Runs on a background thread to fetch the forum ID for the stored username through
 * ShopApi.getUserField, save it as FORUMID and open the reply editor with the post's ids and an
 * HTML quote. An empty result stores nothing and opens nothing, so the next reply tap starts
 * another lookup.
 */
package app.forum;

import android.content.Intent;

import com.jl.shop.FabiaoActivity;

import app.api.ShopApi;

import prefs.EncryptedPreferences;

/** Background task to look up the forum ID, store it, then open the reply editor */
class ForumReplyFetchRunnable implements Runnable {

    final ForumReplyClickListener listener;
    private final int position;

    ForumReplyFetchRunnable(ForumReplyClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        String username = new EncryptedPreferences(listener.adapter.context)
                .getString("USERNAME", "");
        String forumId = ShopApi.getUserField(username, 0);
        if (!forumId.equals("")) {
            // Once stored, later taps find FORUMID and ForumReplyClickListener opens the editor
            // directly.
            new EncryptedPreferences(listener.adapter.context).newEditor()
                    .putString("FORUMID", forumId)
                    .commit();
            Intent intent = new Intent(listener.adapter.context, FabiaoActivity.class);
            // Item fields are read on this thread once the lookup returns, at the position
            // captured on tap.
            intent.putExtra("newsId", listener.adapter.items.get(position).newsId);
            intent.putExtra("isFrom", 1);
            intent.putExtra("xxx", 0);
            intent.putExtra("bid", listener.adapter.items.get(position).boardId);
            intent.putExtra("posterId", forumId);
            // Differs from the quote built in ForumReplyClickListener only by the quote class on
            // its DIV, and this path alone adds the "xxx" extra.
            intent.putExtra("content",
                    "<DIV class=quote><B>以下是引用<I>"
                            + listener.adapter.items.get(position).username + "</I>在"
                            + listener.adapter.items.get(position).time + "的发言：</B><BR>"
                            + listener.adapter.items.get(position).content.replace("\n", "<BR>")
                            + "</DIV><P></P>");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            listener.adapter.context.startActivity(intent);
        }
    }
}
