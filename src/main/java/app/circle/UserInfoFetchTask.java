/*
 * Loads the circle user for the stored user id on a worker thread and reports to the fragment's
 * resultHandler. On success it sends message 0 carrying the user; when the call returns null it
 * sends an empty message 403.
 */
package app.circle;

import android.os.Message;

import app.api.ShopApi;
import model.CircleUser;
import prefs.EncryptedPreferences;

class UserInfoFetchTask implements Runnable {
	
	private final int flag;

	UserInfoFetchTask(CircleMineFragment circleMineFragment, int flag) {
		this.fragment = circleMineFragment;
		this.flag = flag;
	}

	final CircleMineFragment fragment;

	@Override
	public void run() {
		
		// The stored id is passed for both id arguments, and flag is forwarded unchanged.
		CircleUser user=ShopApi.getUserInfo(new EncryptedPreferences(fragment.getActivity()).getString("USERID", ""),
				new EncryptedPreferences(fragment.getActivity()).getString("USERID", ""),fragment.getActivity(),flag);		
		
		if(user!=null)
		{
			Message message=new Message();
			message.obj=user;
			message.what=0;
			fragment.resultHandler.sendMessage(message);  //发送消息通知
			// The CIRCLE preference is set to true only after a non-null user has been sent.
			new EncryptedPreferences(fragment.getActivity()).newEditor().putBoolean("CIRCLE", true).commit();
		}
		else
		{
			fragment.resultHandler.sendEmptyMessage(403);
		}

	}
}
