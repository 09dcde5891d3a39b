/*
 * Sends the pay-to-listen request from a worker thread and reports through the row's Handler: what
 * 1 when RemoteApi returns a result, 404 when it returns null. The result goes into the adapter's
 * shared response before the message is sent, since AnswerActionHandler reads it there.
 */
package ask.ui;

import android.os.Handler;

import app.data.RemoteApi;
import model.AskItem;

import org.apache.http.message.BasicNameValuePair;

    class ListenRunnable implements Runnable {
        private final AskItem ask;
        private final String userId;
        private final Handler handler;
        final PayConfirmListener owner;

        ListenRunnable(PayConfirmListener owner, final AskItem ask, final String userId, final Handler handler) {
            this.owner = owner;
            this.ask = ask;
            this.userId = userId;
            this.handler = handler;
        }

        @Override
        public void run() {
            // The shared params list is cleared first so pairs from an earlier request are not
            // sent again. The ask id becomes its decimal string, e.g. 42 gives "42".
            if (owner.owner.adapter.params.size() > 0)
                owner.owner.adapter.params.clear();
            String url = "http://ask.qa.example/app/listen.asp?";
            owner.owner.adapter.params.add(new BasicNameValuePair("ask_id", new StringBuilder().append(ask.id).toString()));
            owner.owner.adapter.params.add(new BasicNameValuePair("us_id", userId));
            owner.owner.adapter.response = RemoteApi.requestStatus(url, owner.owner.adapter.params);
            if (owner.owner.adapter.response != null)
                handler.sendEmptyMessage(1);
            else
                handler.sendEmptyMessage(404);
        }
    }
