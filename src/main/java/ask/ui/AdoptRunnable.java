/*
 * Sends the adopt request from a worker thread and reports back through the row's Handler. The
 * result is stored in the adapter's shared response field before the message is sent, because
 * AnswerActionHandler reads that field rather than the message. what 0 means a non-null result and
 * 404 means none.
 */
package ask.ui;

import android.os.Handler;

import app.data.RemoteApi;
import model.AskItem;
import prefs.EncryptedPreferences;

import com.jl.sh1.asked.AskDetailActivity;

    class AdoptRunnable implements Runnable {
        private final AskItem ask;
        private final Handler handler;
        final AdoptConfirmListener owner;

        AdoptRunnable(AdoptConfirmListener owner, final AskItem ask, final Handler handler) {
            this.owner = owner;
            this.ask = ask;
            this.handler = handler;
        }

        @Override
        public void run() {
            // The query carries the stored USERID (empty when none is saved), this answer's id and
            // the static AskDetailActivity.askId.
            String url = "http://ask.qa.example/app/answer_get.asp?us_id="
                    + new EncryptedPreferences(owner.owner.adapter.context).getString("USERID", "") + "&answer_id=" + ask.answerId
                    + "&ask_id=" + AskDetailActivity.askId;
            owner.owner.adapter.response = RemoteApi.requestStatus(url, null);
            if (owner.owner.adapter.response != null)
                handler.sendEmptyMessage(0);
            else
                handler.sendEmptyMessage(404);
        }
    }
