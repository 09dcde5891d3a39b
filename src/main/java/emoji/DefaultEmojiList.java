/*
 * Loads every drawable resource whose name starts with "em" as an emoji; names starting with "cem"
 * do not match.
 */
package emoji;

/**
 * 默认表情清单
 */
public class DefaultEmojiList extends EmojiList {

	@Override
	protected boolean isEmojiName(String name) {
		return name.startsWith("em");
	}	
}
