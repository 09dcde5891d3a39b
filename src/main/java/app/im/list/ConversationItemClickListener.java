/*
 * Opens ChatActivity for the tapped conversation row and refuses, with a toast, a conversation
 * whose user name is the current user. The intent carries the conversation's user name and a chat
 * type for group conversations. When UserInfoStore knows the user, it also carries a nickname.
 */
package app.im.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.jl.shop.R;
import com.jl.sh1.im.ChatActivity;
import com.jl.sh1.im.util.UserInfoStore;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
	final ConversationListFragment fragment;

	ConversationItemClickListener(ConversationListFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EMConversation conversation;
		// When fromFriend is false the rows are offset by one, so a tap at position 3 reads
		// conversation 2; otherwise the position is used directly.
		if(!fragment.fromFriend){
            conversation = fragment.conversationNotitleListView.getItem(position-1);
        }else{
            conversation = fragment.conversationNotitleListView.getItem(position);
        }
		String identify = conversation.getUserName();
		if(identify.equals(EMClient.getInstance().getCurrentUser())) {
			Toast.makeText(fragment.getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// enter chat acitivity
		Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
		// Chat rooms get chatType 3 and other group conversations get 2; one-to-one conversations
		// send no chatType extra.
		if(conversation.isGroup()){
			if(conversation.getType() == EMConversation.EMConversationType.ChatRoom){
				intent.putExtra("chatType", 3);
			}else{
				intent.putExtra("chatType", 2);
			}
			
		}
        intent.putExtra("userId", identify);
        if(UserInfoStore.getUser(identify)!=null){
            intent.putExtra("nickName", UserInfoStore.getUser(identify).getNickname());
        }
		fragment.startActivity(intent);
	}
}
