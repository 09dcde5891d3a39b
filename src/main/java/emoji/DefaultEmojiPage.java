package emoji;

/**
 * 默认表情分页
 */
public class DefaultEmojiPage extends EmojiPageFragment{
}
