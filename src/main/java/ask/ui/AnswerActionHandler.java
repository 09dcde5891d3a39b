/*
 * Applies the outcome of the adopt and pay requests on the thread that created it, which is the
 * main thread because AskListAdapter.getView builds one per row. Each message first closes the
 * progress dialog and then reads the adapter's shared response. Any what value other than 0, 1 or
 * 404 only closes the dialog.
 */
package ask.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.AskItem;

import com.jl.sh1.asked.AskDetailActivity;

@SuppressLint("HandlerLeak")
class AnswerActionHandler extends Handler {
    private final AskItem ask;
    private final int position;
    final AskListAdapter adapter;

    AnswerActionHandler(AskListAdapter adapter, int position, AskItem ask) {
        this.adapter = adapter;
        this.position = position;
        this.ask = ask;
    }

    @Override
    public void handleMessage(Message msg) {
        adapter.dismissProgressDialog();
        switch (msg.what) {
            // 采纳答案
            case 0:
                // Only code 200 marks this row adopted and sets the question-wide answerStatus, so
                // getView then shows the adopt label only on the adopted row. The server message
                // is toasted in both cases.
                if(adapter.response.getCode() == 200) {
                    adapter.asks.get(position).status = 1;
                    AskDetailActivity.answerStatus = 1;
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.showToast(adapter.context, adapter.response.getMessage());
                break;

            case 1:
                if(adapter.response.getCode() == 200) {
                    // A successful payment sets paid on the bound item, so the next getView shows
                    // the play text or the unlocked content.
                    ask.paid = 1;
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.showToast(adapter.context, adapter.response.getMessage());
                break;

            case 404:
                ToastUtil.showToast(adapter.context, "网络异常，请重试！");
                break;
        }
    }
}
