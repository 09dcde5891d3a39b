package app.im.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.jl.shop.R;

import java.util.ArrayList;
import java.util.List;

import app.data.CommonUtils;

/**
 * 会话列表：和每个用户的聊天（最后一条消息），点一行进入聊天。不是从好友页进来时列表头是登录提示，
 * 未登录时点它去登录。
 */
public class ConversationListFragment extends Fragment {
	boolean fromFriend;
	EaseConversationList conversationNotitleListView;
	private View loginView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.em_fragment_conversation_list, container, false);
		conversationNotitleListView = (EaseConversationList) root.findViewById(R.id.list);
		if (!fromFriend) {
			View header = inflater.inflate(R.layout.em_conversation_header, conversationNotitleListView, false);
			loginView = header.findViewById(R.id.conversation_login);
			loginView.setOnClickListener(new ConversationButtonClickListener(this));
			conversationNotitleListView.addHeaderView(header);
		}
		conversationNotitleListView.setOnItemClickListener(new ConversationItemClickListener(this));
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/** 有消息的会话 */
	public void refresh() {
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
			if (conversation.getLastMessage() != null) {
				list.add(conversation);
			}
		}
		conversationNotitleListView.init(list);
		if (loginView != null) {
			loginView.setVisibility(CommonUtils.isLoggedIn(getActivity()) ? View.GONE : View.VISIBLE);
		}
	}
}
