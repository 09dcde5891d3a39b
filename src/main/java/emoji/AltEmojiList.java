/*
 * Loads every drawable resource whose name starts with "cem" as an emoji.
 */
package emoji;

/**
 * 表情清单
 */
public class AltEmojiList extends EmojiList {

	@Override
	protected boolean isEmojiName(String name) {
		return name.startsWith("cem");
	}	
}
