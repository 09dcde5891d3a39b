/*
 * Background work that refuses one invitation, saves REFUSED locally and reports back on the UI
 * thread. For a friend request (BEINVITEED) it first posts the refusal to the app server, and
 * calls the chat SDK's declineInvitation only when the server returns code 0. Group applications
 * and group invitations are declined through the SDK's group manager with an empty reason. Any
 * exception, including a nonzero server code, skips the database write and ends in
 * RefuseFailureUpdate.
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

class RefuseTask implements Runnable
{
	final InviteRequestAdapter adapter;
	private final ContactInvitation item;
	private final ProgressDialog dialog;
	private final Button stateButton;
	private final String refusedText;
	private final Button agreeButton;
	private final String failureText;

	RefuseTask(InviteRequestAdapter ad, ContactInvitation iv, ProgressDialog pd, Button stateBtn, String refusedMsg, Button agreeBtn, String failureMsg)
	{
		adapter = ad;
		item = iv;
		dialog = pd;
		stateButton = stateBtn;
		refusedText = refusedMsg;
		agreeButton = agreeBtn;
		failureText = failureMsg;
	}

	@Override
	public void run() {
		try {
			if (item.getStatus() == InvitationStatus.BEINVITEED) { // 拒绝加好友申请
				int status;
				// Holds the shared parameter list's monitor so a concurrent AgreeTask cannot
				// interleave its entries; the list is emptied before this request's five
				// parameters are added.
				synchronized (adapter.params) {
				if (adapter.params.size() > 0) {
					adapter.params.clear();
				}
				// 先通知服务器拒绝好友请求
				adapter.params.add(new BasicNameValuePair("user_uid", 
						new EncryptedPreferences(adapter.context).getString("USERID", "")));
				adapter.params.add(new BasicNameValuePair("user_uname", 
						new EncryptedPreferences(adapter.context).getString("USERNAME", "")));
				adapter.params.add(new BasicNameValuePair("friend_uid", item.getFrom()));
				adapter.params.add(new BasicNameValuePair("friend_uname", ""));
				adapter.params.add(new BasicNameValuePair("act", "refuse"));
				status = RemoteApi.requestStatus("http://m.shopapp.example/androidapk/admin/friend/user_add_friend.asp?", adapter.params).getCode();
				}
				// Only code 0 lets the SDK decline; any other code, e.g. 2, is thrown and reported
				// through the failure toast.
				if (status == 0) {
					EMClient.getInstance().contactManager().declineInvitation(item.getFrom());
				} else {
					throw new Exception("refuse request failed, status " + status);
				}
			} else if (item.getStatus() == InvitationStatus.BEAPPLYED) { // 拒绝入群申请
				// Passes an empty string as the decline reason.
				EMClient.getInstance().groupManager().declineApplication(item.getFrom(), item.getGroupId(), "");
			} else if (item.getStatus() == InvitationStatus.GROUPINVITATION) { // 拒绝群邀请
				EMClient.getInstance().groupManager().declineInvitation(item.getGroupId(), item.getGroupInviter(), "");
			}

			// 更新db
			item.setStatus(InvitationStatus.REFUSED);
			ContentValues values = new ContentValues();
			// Saved as the enum ordinal, the same encoding AgreeTask uses, so both depend on the
			// InvitationStatus constant order.
			values.put("status", item.getStatus().ordinal());
			adapter.messageDb.updateMessage(item.getId(), values);

			((Activity) adapter.context).runOnUiThread(new RefuseSuccessUpdate(this, dialog, stateButton, refusedText, agreeButton));
		} catch (Exception e) {
			((Activity) adapter.context).runOnUiThread(new RefuseFailureUpdate(this, dialog, failureText, e));
		}
	}
}
