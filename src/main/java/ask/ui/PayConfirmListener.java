/*
 * Confirming payment shows a non-cancelable progress dialog, then runs ListenRunnable on a new
 * thread with the answer, user id and row Handler. AnswerActionHandler closes the dialog and, on
 * code 200, marks the answer paid.
 */
package ask.ui;

import android.content.DialogInterface;
import android.os.Handler;

import model.AskItem;

class PayConfirmListener implements DialogInterface.OnClickListener {
    private final AskItem ask;
    private final String userId;
    private final Handler handler;
    final ListenClickListener owner;

    PayConfirmListener(ListenClickListener owner, final AskItem ask, final String userId, final Handler handler) {
        this.owner = owner;
        this.ask = ask;
        this.userId = userId;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.adapter.showProgressDialog("提交中...");
        new Thread(new ListenRunnable(this, ask, userId, handler)).start();
    }
}
