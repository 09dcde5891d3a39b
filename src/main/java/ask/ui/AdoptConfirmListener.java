/*
 * Confirming adoption shows a non-cancelable progress dialog, then runs AdoptRunnable on a new
 * thread so the request stays off the main thread; AnswerActionHandler closes the dialog when the
 * result message arrives.
 */
package ask.ui;

import android.content.DialogInterface;
import android.os.Handler;

import model.AskItem;

class AdoptConfirmListener implements DialogInterface.OnClickListener {
    private final AskItem ask;
    private final Handler handler;
    final AdoptClickListener owner;

    AdoptConfirmListener(AdoptClickListener owner, final AskItem ask, final Handler handler) {
        this.owner = owner;
        this.ask = ask;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.adapter.showProgressDialog("提交中...");
        new Thread(new AdoptRunnable(this, ask, handler)).start();
    }
}
