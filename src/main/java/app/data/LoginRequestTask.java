/*
 * Registers the stored user through RemoteApi.isImRegistered and, if that returns true, calls
 * loginChat again; otherwise it finishes the activity and clears the shared state. The request
 * uses ChatLoginManager's static requestParams, which it clears and refills each time.
 */
package app.data;

import org.apache.http.message.BasicNameValuePair;

class LoginRequestTask implements Runnable {
    final LoginHandler handler;
    LoginRequestTask(LoginHandler handler)
    {
    	this.handler = handler;
    }

	@Override
	public void run() {
		ChatLoginManager.requestParams.clear();
		ChatLoginManager.requestParams.add(new BasicNameValuePair("us_id", ChatLoginManager.userName));
		ChatLoginManager.requestParams.add(new BasicNameValuePair("psd", "zxw_" + ChatLoginManager.userName));
		ChatLoginManager.requestParams.add(new BasicNameValuePair("nick", ChatLoginManager.nickName));
		if (RemoteApi.isImRegistered(ChatLoginManager.requestParams)){
			handler.manager.loginChat();
		}
		else {
			// clearState may already have nulled the activity, in which case nothing is finished
			// or cleared.
			if (ChatLoginManager.activity == null) return;
			ChatLoginManager.activity.finish();
			ChatLoginManager.clearState();
		}
	}
}
