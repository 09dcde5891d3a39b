/*
 * Background work that accepts one invitation, saves the new status locally and reports back on
 * the UI thread. For a friend request (BEINVITEED) it first posts the acceptance to the app
 * server, and calls the chat SDK's acceptInvitation only when the server returns code 0. Group
 * applications and group invitations go straight to the SDK's group manager. Any exception,
 * including a nonzero server code, skips the database write and ends in AgreeFailureUpdate instead
 * of AgreeSuccessUpdate.
 */
package app.contact.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.widget.Button;

import com.hyphenate.chat.EMClient;
import com.jl.sh1.im.bean.ContactInvitation;
import com.jl.sh1.im.bean.ContactInvitation.InvitationStatus;

import app.data.RemoteApi;

import org.apache.http.message.BasicNameValuePair;

import prefs.EncryptedPreferences;

class AgreeTask implements Runnable
{
	final InviteRequestAdapter adapter;
	private final ContactInvitation item;
	private final ProgressDialog dialog;
	private final Button agreeButton;
	private final String successText;
	private final Button stateButton;
	private final String failureText;

	AgreeTask(InviteRequestAdapter ad, ContactInvitation iv, ProgressDialog pd, Button agreeBtn, String successMsg, Button stateBtn, String failureMsg)
	{
		adapter = ad;
		item = iv;
		dialog = pd;
		agreeButton = agreeBtn;
		successText = successMsg;
		stateButton = stateBtn;
		failureText = failureMsg;
	}

	@Override
	public void run() {
		try {
			// 调用sdk的同意方法
			if (item.getStatus() == InvitationStatus.BEINVITEED) {
				int status;
				// Locks the adapter's shared parameter list so a concurrent RefuseTask cannot
				// clear or append to it while this request is built and sent; emptying it first
				// keeps earlier entries out of this request.
				synchronized (adapter.params) {
				if (adapter.params.size() > 0) {
					adapter.params.clear();
				}
				// 先通知服务器同意好友请求
				adapter.params.add(new BasicNameValuePair("user_uid", 
						new EncryptedPreferences(adapter.context).getString("USERID", "")));
				adapter.params.add(new BasicNameValuePair("user_uname", 
						new EncryptedPreferences(adapter.context).getString("USERNAME", "")));
				adapter.params.add(new BasicNameValuePair("friend_uid", item.getFrom()));
				adapter.params.add(new BasicNameValuePair("friend_uname", ""));
				adapter.params.add(new BasicNameValuePair("act", "agreen"));
				status = RemoteApi.requestStatus("http://m.shopapp.example/androidapk/admin/friend/user_add_friend.asp?", adapter.params).getCode();
				}
				// Code 0 means the server accepted; any other code, e.g. 1, is thrown so the SDK
				// is never told to accept.
				if (status == 0) {
					EMClient.getInstance().contactManager().acceptInvitation(item.getFrom());
				} else {
					throw new Exception("server status: " + status);
				}

			} else if (item.getStatus() == InvitationStatus.BEAPPLYED) {
				// 同意入群申请
				EMClient.getInstance().groupManager().acceptApplication(item.getFrom(), item.getGroupId());
			} else if (item.getStatus() == InvitationStatus.GROUPINVITATION) {
				// 接受邀请
				EMClient.getInstance().groupManager().acceptInvitation(item.getGroupId(), item.getGroupInviter());
			}

			// 更新db
			item.setStatus(InvitationStatus.AGREED);
			ContentValues values = new ContentValues();
			// Saved as the enum ordinal, so reordering the InvitationStatus constants would change
			// the meaning of rows already stored.
			values.put("status", item.getStatus().ordinal());
			adapter.messageDb.updateMessage(item.getId(), values);
			// 同意后通知界面

			((Activity) adapter.context).runOnUiThread(new AgreeSuccessUpdate(this, dialog, agreeButton, successText, stateButton));
		} catch (final Exception e) {
			((Activity) adapter.context).runOnUiThread(new AgreeFailureUpdate(this, dialog, failureText, e));
		}
	}
}
