/*
 * Builds each row of the friend and group request list from a ContactInvitation and wires up the
 * agree, refuse and delete actions. getView binds the avatar, name, reason text and buttons
 * according to the invitation status, and gives pending rows AgreeClickListener,
 * RefuseClickListener and DeleteClickListener. agree and refuse show a progress dialog and start
 * an AgreeTask or RefuseTask on a new thread. Those tasks share this adapter's params list,
 * context and messageDb. The context must be an Activity, because the tasks cast it to post their
 * results back to the UI thread.
 */
package app.contact.request;

import image.ImageLoader;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.sh1.im.bean.ContactInvitation;
import com.jl.sh1.im.bean.ContactInvitation.InvitationStatus;
import com.jl.sh1.im.bean.ConversationDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 申请与通知adapter
 * 
 */
public class InviteRequestAdapter extends ArrayAdapter<ContactInvitation> {

	/**
	 * Request parameters reused by every AgreeTask and RefuseTask; those tasks clear and refill
	 * the list only while holding its monitor.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	Context context;
	/**
	 * Local message store that the tasks write the new status into after a successful accept or
	 * refuse.
	 */
	ConversationDao messageDb;

	public InviteRequestAdapter(Context context, int textViewResourceId, List<ContactInvitation> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		messageDb = new ConversationDao(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final InviteViewHolder holder;
		// Inflates the layout and caches view lookups only for a new row; a recycled row reuses
		// the holder stored in its tag.
		if (convertView == null) {
			holder = new InviteViewHolder();

			convertView = View.inflate(context, R.layout.em_row_invite_msg, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.messageView = (TextView) convertView.findViewById(R.id.message);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.agreeButton = (Button) convertView.findViewById(R.id.agree);
			holder.stateButton = (Button) convertView.findViewById(R.id.user_state);
			holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.ll_group);
			holder.groupNameView = (TextView) convertView.findViewById(R.id.tv_groupName);

			convertView.setTag(holder);
		} else {
			holder = (InviteViewHolder) convertView.getTag();
		}

		String strFriendAgreed = context.getResources().getString(R.string.Has_agreed_to_your_friend_request);
		String strAgree = context.getResources().getString(R.string.agree);
		String strRequestAdd = context.getResources().getString(R.string.Request_to_add_you_as_a_friend);
		String strApplyTo = context.getResources().getString(R.string.Apply_to_the_group_of);
		String strAgreed = context.getResources().getString(R.string.Has_agreed_to);
		String strRefused = context.getResources().getString(R.string.Has_refused_to);
		String strRefuse = context.getResources().getString(R.string.refuse);
		String strInvite = context.getResources().getString(R.string.invite_join_group);
		String strAccepted = context.getResources().getString(R.string.accept_join_group);
		String strReject = context.getResources().getString(R.string.refuse_join_group);
		ContactInvitation msg = getItem(position);
		if (msg != null) {
			// Each bound row starts with the agree button hidden and no row click, because a
			// recycled view may still carry state from a pending invitation; only the pending
			// branch below turns them back on.
			holder.agreeButton.setVisibility(View.INVISIBLE);
			convertView.setOnClickListener(null);
			convertView.setClickable(false);
			if (msg.getGroupId() != null) { // 如果是群聊信息， 显示群昵称
				holder.groupLayout.setVisibility(View.VISIBLE);
				holder.groupNameView.setText(msg.getGroupName());
			} else {
				holder.groupLayout.setVisibility(View.GONE);
			}

			holder.messageView.setText(msg.getReason());
			// Falls back to the sender id when the nickname is null or empty.
			if (msg.getNickname() == null || msg.getNickname().equals("")) {
				holder.nameView.setText(msg.getFrom());
			} else {
				holder.nameView.setText(msg.getNickname());
			}
			if (msg.getAvatar() != null) { // 显示头像
				ImageLoader.with(context).load(msg.getAvatar()).placeholder(R.drawable.geye_products_image_shape)
						.error(R.drawable.geye_nopicture).into(holder.avatar);
			} else {
				holder.avatar.setImageResource(R.drawable.geye_products_image_shape);
			}

			// BEAGREED hides the state button and replaces the reason with the friend-agreed text.
			if (msg.getStatus() == InvitationStatus.BEAGREED) {
				holder.stateButton.setVisibility(View.INVISIBLE);
				holder.messageView.setText(strFriendAgreed);
			} else {
				holder.stateButton.setVisibility(View.VISIBLE);
				// The three pending states get an enabled agree button and refuse button. The
				// reason is replaced by a default only when it is missing; for example, a group
				// application with an empty reason shows the apply text followed by the group
				// name.
				if (msg.getStatus() == InvitationStatus.BEINVITEED || msg.getStatus() == InvitationStatus.BEAPPLYED
						|| msg.getStatus() == InvitationStatus.GROUPINVITATION) { // 别人发过来的加好友申请

					// Every bind attaches new listeners that hold this row's holder and
					// invitation, so a recycled row acts on the item it now shows.
					holder.agreeButton.setVisibility(View.VISIBLE);
					holder.agreeButton.setEnabled(true);
					holder.agreeButton.setBackgroundResource(R.drawable.friend_add_shape2);
					holder.agreeButton.setText(strAgree);

					holder.stateButton.setVisibility(View.VISIBLE);
					holder.stateButton.setEnabled(true);
					holder.stateButton.setBackgroundResource(R.drawable.friend_add_shape);
					holder.stateButton.setText(strRefuse);

					if (msg.getStatus() == InvitationStatus.BEINVITEED) {
						// Friend requests fall back to the default only on a null reason, so an
						// empty string stays as it is, unlike the two group cases, which use
						// isEmpty.
						if (msg.getReason() == null) {
							holder.messageView.setText(strRequestAdd);
						}
					} else if (msg.getStatus() == InvitationStatus.BEAPPLYED) { // 入群申请
						if (TextUtils.isEmpty(msg.getReason())) {
							holder.messageView.setText(strApplyTo + msg.getGroupName());
						}
					} else if (msg.getStatus() == InvitationStatus.GROUPINVITATION) { // 邀请加群
						if (TextUtils.isEmpty(msg.getReason())) {
							holder.messageView.setText(strInvite + msg.getGroupName());
						}
					}

					// 同意加好友／加群申请
					holder.agreeButton.setOnClickListener(new AgreeClickListener(this, holder, msg));
					// 拒绝好友／群申请
					holder.stateButton.setOnClickListener(new RefuseClickListener(this, holder, msg));
					// 设置Item点击事件
					convertView.setOnClickListener(new DeleteClickListener(this, msg));
				} else if (msg.getStatus() == InvitationStatus.AGREED) { // 已同意对方好友请求／已同意申请入群
					// Settled states turn the state button into a disabled label with no
					// background; the agree button stays hidden from the reset above.
					holder.stateButton.setText(strAgreed);
					holder.stateButton.setBackgroundDrawable(null);
					holder.stateButton.setEnabled(false);
				} else if (msg.getStatus() == InvitationStatus.REFUSED) {
					holder.stateButton.setText(strRefused);
					holder.stateButton.setBackgroundDrawable(null);
					holder.stateButton.setEnabled(false);
				} else if (msg.getStatus() == InvitationStatus.GROUPINVITATION_ACCEPTED) { // 接受加群邀请
					// The text is inviter, then the accepted phrase, then the group name, joined
					// with no separators.
					String acceptedText = msg.getGroupInviter() + strAccepted + msg.getGroupName();
					holder.stateButton.setText(acceptedText);
					holder.stateButton.setBackgroundDrawable(null);
					holder.stateButton.setEnabled(false);
				} else if (msg.getStatus() == InvitationStatus.GROUPINVITATION_DECLINED) { // 拒绝加群邀请
					String declinedText = msg.getGroupInviter() + strReject + msg.getGroupName();
					holder.stateButton.setText(declinedText);
					holder.stateButton.setBackgroundDrawable(null);
					holder.stateButton.setEnabled(false);
				}
			}
		}
		return convertView;
	}

	/**
	 * 同意好友请求或者群申请
	 */
	final void agree(Button btn, Button btnReject, ContactInvitation msg) {
		// The dialog and result strings are created here on the UI thread and passed into
		// AgreeTask, which closes the dialog through AgreeSuccessUpdate or AgreeFailureUpdate.
		final ProgressDialog pd = new ProgressDialog(context);
		String progressMsg = context.getResources().getString(R.string.Are_agree_with);
		final String agreedMsg = context.getResources().getString(R.string.Has_agreed_to);
		final String failureMsg = context.getResources().getString(R.string.Agree_with_failure);

		pd.setMessage(progressMsg);
		// Touching outside the dialog does not close it, so it normally stays open until the
		// task's result callback dismisses it.
		pd.setCanceledOnTouchOutside(false);
		pd.show();

		new Thread(new AgreeTask(this, msg, pd, btn, agreedMsg, btnReject, failureMsg)).start();
	}

	final void refuse(Button btnAgree, Button btn, ContactInvitation msg) {
		final ProgressDialog pd = new ProgressDialog(context);
		String progressMsg = context.getResources().getString(R.string.Are_refuse_with);
		final String refusedMsg = context.getResources().getString(R.string.Has_refused_to);
		final String failureMsg = context.getResources().getString(R.string.Refuse_with_failure);
		pd.setMessage(progressMsg);
		pd.setCanceledOnTouchOutside(false);
		pd.show();

		// The argument order differs from agree: RefuseTask takes the state button first and the
		// agree button second.
		new Thread(new RefuseTask(this, msg, pd, btn, refusedMsg, btnAgree, failureMsg)).start();
	}

	/**
	 * Per-row view cache stored in the row's tag; its agreeButton and stateButton are also handed
	 * to the click listeners.
	 */
	static class InviteViewHolder {
		ImageView avatar;
		TextView nameView;
		TextView messageView;
		Button agreeButton;
		Button stateButton;
		LinearLayout groupLayout;
		TextView groupNameView;

		private InviteViewHolder() {}
	}

}
