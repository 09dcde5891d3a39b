/*
 * Receives the result of a feedback deletion on the thread that created it. It first closes the
 * adapter's progress dialog for every message. Message 0 reads the adapter's response: a code of
 * 200 removes the row's item and refreshes the list, and the response message is shown as a toast
 * either way. Message 404 shows a network-error toast, and any other message is ignored.
 */
package adapter;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

class FeedbackHandler extends Handler {
	final FeedbackAdapter adapter;
	private final int position;

    FeedbackHandler(final FeedbackAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void handleMessage(Message msg)
	{
		adapter.dismissProgress();
		switch (msg.what)
		{
            case 0:
                if (adapter.response.getCode() == 200)
                {
                    adapter.items.remove(position);
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.showToast(adapter.context, adapter.response.getMessage());
                break;
            case 404:
                ToastUtil.showToast(adapter.context, "网络异常，请重试！");
                break;
            default:
                break;
		}
	}

}
