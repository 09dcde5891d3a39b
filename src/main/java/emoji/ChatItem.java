package emoji;

/**
 * 聊天面板中被选中的条目
 */
public class ChatItem {
}
