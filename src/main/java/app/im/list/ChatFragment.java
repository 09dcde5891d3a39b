package app.im.list;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * ChatActivity 里的聊天页：和 arguments 里 "userId" 那个用户的会话
 */
public class ChatFragment extends EaseChatFragment {
}
