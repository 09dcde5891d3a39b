/*
 * Keeps one shared map from emoji name to Emoji and turns bracketed names in text into EmojiSpan
 * images. Pages fill the map through registerAll, and parse can only render emojis whose lists
 * were registered first.
 */
package emoji;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情解析(单例)
 */
public class EmojiParser {
	private Pattern pattern;
	private Map<String, Emoji> emojiMap;
	private static EmojiParser instance = null;

	private EmojiParser (){
		// Matches a run of word characters between square brackets and captures the word, e.g.
		// "[em01]" captures em01.
		pattern = Pattern.compile("\\[(\\w+)\\]");
		emojiMap = new HashMap<String, Emoji>();
	}

	public String toTag(Emoji emoji){
		return new StringBuffer().append("[").append(emoji.name).append("]").toString();
	}

	public Class<?> getSpanClass(){
		return EmojiSpan.class;
	}

	public void registerAll(EmojiList emojiList){
		for (int i=0; i<emojiList.getSize(); i++){
			// The map is keyed by name, so a later list with an equal name replaces the earlier
			// entry.
			emojiMap.put(emojiList.getEmoji(i).name, emojiList.getEmoji(i));			
		}
	}

	public class EmojiMatch {
		public String code;
		public int start;
		public int end;
		public Object span;
	}

	public List<EmojiMatch> parse (Context context, CharSequence text) {
		return parse(context, text, "");
	}

	/** prefix: 名称未登记时再按 prefix+名称 查找, 如 "[05]" 查 "cem05" */
	public List<EmojiMatch> parse (Context context, CharSequence text, String prefix) {
		// Stays null when text is empty or holds no bracketed word, so callers then get null, not
		// an empty list. Bracketed words that match no registered name give an empty list.
		List<EmojiMatch> emojiMatches = null;		
		if (!TextUtils.isEmpty(text)){
			Matcher matcher = pattern.matcher(text);
			while (matcher.find()){
				if (emojiMatches == null) emojiMatches = new ArrayList<EmojiMatch>();

				EmojiMatch emojiMatch = new EmojiMatch();
				emojiMatch.code = matcher.group(1);
				emojiMatch.start = matcher.start();
				emojiMatch.end = matcher.end();

				// With prefix cem, "[05]" at the start of the text gives start 0 and end 4, and is
				// looked up as 05 and then as cem05.
				Emoji emoji = emojiMap.get(emojiMatch.code);
				if (emoji == null) emoji = emojiMap.get(prefix + emojiMatch.code);
				if (emoji != null){
					emojiMatch.span = new EmojiSpan(context, emoji);
					emojiMatches.add(emojiMatch);
				}
			}
		}
		return emojiMatches;
	}

	public static synchronized EmojiParser getInstance() {
		if (instance == null) instance = new EmojiParser();
		return instance;
	}
}
