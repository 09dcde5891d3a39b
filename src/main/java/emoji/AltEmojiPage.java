package emoji;

/**
 * 表情分页
 */
public class AltEmojiPage extends AltEmojiPageFragment{
}
