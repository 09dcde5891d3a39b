/*
 * Turns the chat login result into a message code for LoginHandler. Success posts 200 through the
 * UI thread. Error codes 101 and 204 pass through unchanged, and any other code becomes 404.
 */
package app.data;

import android.os.Message;

import com.hyphenate.EMCallBack;

class LoginCallback implements EMCallBack{
     final ChatLoginManager manager;
     LoginCallback(ChatLoginManager manager)
    {
    	this.manager = manager;
    }
	

	@Override
	public void onSuccess() {
		// If clearState has already run, success is reported as error 204, which sends
		// LoginHandler down its register-and-retry path.
		if (manager.activity == null){
			this.onError(204,"");
			return;
		}
		manager.activity.runOnUiThread(new LoginSuccessTask(this));
	}

	@Override
	public void onProgress(int progress, String status) {}
	
	@Override
	public void onError(int code, String message) {
		Message msg = new Message();
		// Only the 404 case in LoginHandler reads this text, which it shows as a toast.
		msg.obj="登录聊天服务器失败！";
		if (code==101||code==204)
			msg.what = code;
		else
			msg.what = 404;
		this.manager.handler.sendMessage(msg);
	}
}
