/*
 * Acts on the choice made in the comment menu that LiveItemClickListener opens. Position 0 opens
 * PublishActivity to reply to the comment, passing its news id, author id and comment id with flag
 * 2. Position 1 copies the comment text to the clipboard and shows a toast. The dialog is
 * dismissed first in every case, and any other position does nothing more.
 */
package com.app.circle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.api.ToastUtil;
import model.CircleComment;

class LiveItemMenuClickListener implements DialogInterface.OnClickListener {

    final LiveItemClickListener owner;
    /**
     * The comment the menu was opened for; its newsId, userId, id and content are read here.
     */
    private final CircleComment item;

    LiveItemMenuClickListener(LiveItemClickListener owner, CircleComment item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        dialog.dismiss();
        switch (position) {
            case 0:
                Intent replyIntent = new Intent(owner.activity.getApplicationContext(),
                        PublishActivity.class);
                replyIntent.putExtra("forwardId", item.newsId);
                replyIntent.putExtra("replayUserid", item.userId);
                replyIntent.putExtra("replayid", item.id);
                // With flag 2, PublishMessageHandler's case 2 returns early, so no category banner
                // is shown in reply mode.
                replyIntent.putExtra("flag", 2);
                // Started for a result with request code 0; PublishMessageHandler sets RESULT_OK
                // after a successful comment post.
                owner.activity.startActivityForResult(replyIntent, 0);
                break;
            case 1:
                ClipboardManager clipboard = (ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", item.content);
                clipboard.setPrimaryClip(clip);
                ToastUtil.showToast(owner.activity.getApplicationContext(), "\u5185\u5bb9\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
                break;
        }
    }
}
