/*
 * Submits a feedback id to a remote endpoint for the current user and reports the outcome through
 * a Handler. run builds a query URL carrying the user id, the feedback id and a signature. It
 * stores the reply in the shared response field of owner.parent.adapter, then sends message 0 for
 * a non-null reply or 404 for null, so a handler that gets 0 reads that field for the result.
 */
package adapter;

import android.os.Handler;

import model.Feedback;
import app.data.RemoteApi;
import prefs.EncryptedPreferences;
import app.api.SignUtil;

class FeedbackSubmitTask implements Runnable {
    private final Feedback feedback;
    private final Handler handler;
    final adapter.ConfirmDialogListener owner;
    FeedbackSubmitTask(adapter.ConfirmDialogListener owner, Feedback feedback, Handler handler) {
        this.owner=owner;
        this.feedback = feedback;
        this.handler=handler;
    }

    @Override
    public void run() {
        String userId = new EncryptedPreferences(owner.parent.adapter.context).getString("USERID", "");
        StringBuilder urlBuilder = new StringBuilder(
                "http://m.app.example/androidapk/admin/feedback.asp?us_id=");

        // The signature is SignUtil.sign over the user id followed by a fixed suffix, so it
        // depends only on the user and not on the feedback id.
        urlBuilder = urlBuilder.append(userId).append("&f_id=").append(feedback.id).
                append("&zxw_sign=").append(SignUtil.sign(new StringBuilder().append(userId).append("SIGN_KEY_PLACEHOLDER").toString()));

        owner.parent.adapter.response =RemoteApi.requestStatus(urlBuilder.toString(), null);
        // The field is set before either message is sent, so the handler reads it only after it
        // has been assigned.
        if (owner.parent.adapter.response != null) {
            handler.sendEmptyMessage(0);
        } else{
            handler.sendEmptyMessage(404);
        }

    }
}
