/*
 * Lets a logged-in user reply to one comment in a list by opening PublishActivity with that
 * comment's newsId, replyUserId and replyId.
 */
package app.circle.ui;

import android.content.Intent;
import android.view.View;

import app.data.CommonUtils;
import model.CircleComment;
import com.app.circle.PublishActivity;

import java.util.List;

class ReplyClickListener implements View.OnClickListener{

    final CircleAdapter adapter;
    /**
     * Raw list whose elements are each cast to CircleComment, so it must hold only that type.
     */
    private final List replies;
    private final int position;
    
    ReplyClickListener(CircleAdapter adapter, List replies,int position) {
        this.adapter = adapter;
        this.replies = replies;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (!CommonUtils.isLoggedIn(adapter.context)) {
            CommonUtils.openLogin(adapter.context);
            return;
        }
        // An empty or "0" replyUserId ends the click with nothing opened; a null replyUserId
        // throws NullPointerException.
        if (((CircleComment)replies.get(position)).replyUserId.equals("") || ((CircleComment)replies.get(position)).replyUserId.equals("0")) {
            return;
        }
        Intent intent = new Intent(adapter.context, PublishActivity.class);
        intent.putExtra("forwardId", ((CircleComment)replies.get(position)).newsId);
        intent.putExtra("replayUserid",((CircleComment)replies.get(position)).replyUserId);
        intent.putExtra("replayid", ((CircleComment)replies.get(position)).replyId);
        // 1+1 evaluates to 2, the flag value sent.
        intent.putExtra("flag", 1+1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }

}
