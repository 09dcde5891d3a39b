/*
 * Handles the dialog's cancel-follow button by starting a new background thread that runs a
 * CancelFollowRunner for the follow id captured when the dialog was built.
 */
package app.news;

import android.content.DialogInterface;

class CancelFollowDialogListener implements DialogInterface.OnClickListener {
    final FollowItemLongClickListener listener;
    private final String followId;

    CancelFollowDialogListener(FollowItemLongClickListener listener, String followId) {
        this.listener = listener;
        this.followId = followId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new CancelFollowRunner(this, followId)).start();
    }

}
