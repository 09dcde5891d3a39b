/*
 * Acts on login result codes on the thread of the handler's Looper. Code 200 loads groups and
 * conversations, then finishes the activity and clears state. Codes 101 and 204 start
 * LoginRequestTask on a new thread to register and retry. Code 404 shows the message text as a
 * toast before finishing and clearing.
 */
package app.data;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import com.hyphenate.chat.EMClient;

class LoginHandler extends Handler {
     final ChatLoginManager manager;
     LoginHandler(ChatLoginManager manager)
    {
    	this.manager = manager;
    }
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200: {
			EMClient.getInstance().groupManager().loadAllGroups();
			EMClient.getInstance().chatManager().loadAllConversations();
			// finish has to come before clearState, because clearState nulls the activity.
			ChatLoginManager.activity.finish();
			ChatLoginManager.clearState();

			break;
		}
		case 101:
		case 204:
			// The registration call runs on a new thread rather than on this handler's thread.
			new Thread(new LoginRequestTask(this)).start();
			break;
		case 404: {
			 String error = (String) msg.obj;
			ToastUtil.showToast(ChatLoginManager.activity, error);
			ChatLoginManager.activity.finish();
			ChatLoginManager.clearState();
		}
		}
	}
}
