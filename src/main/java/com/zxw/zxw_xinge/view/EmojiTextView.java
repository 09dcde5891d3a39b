/*
 * Shows text with bracketed emoji names turned into image spans. Before parsing, the emoji list
 * for the view's name prefix is registered with the shared EmojiParser, once per prefix across all
 * instances. appendEmoji then appends the text and places each match's span over the appended
 * range.
 */
package com.zxw.zxw_xinge.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import emoji.DefaultEmojiList;
import emoji.EmojiList;
import emoji.EmojiParser;

/**
 * 把文字里的 [表情名] 显示成表情图片的 TextView
 */
public class EmojiTextView extends TextView {
	/** 已登记的清单(按名称前缀) */
	private static final Set<String> registered = new HashSet<String>();

	public EmojiTextView(Context context) {
		super(context);
	}

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 本控件的表情清单, 首次显示时登记到解析器 */
	protected EmojiList createEmojiList() {
		return new DefaultEmojiList();
	}

	/** 未登记的名称再加此前缀查找 */
	protected String namePrefix() {
		return "";
	}

	private void register() {
		// The set is static and shared by every instance, so it is locked; add returns false for a
		// prefix already present, so each list is created and registered only the first time.
		synchronized (registered) {
			if (registered.add(namePrefix())) EmojiParser.getInstance().registerAll(createEmojiList());
		}
	}

	/** 追加一段带表情的文字 */
	protected SpannableStringBuilder appendEmoji(SpannableStringBuilder builder, CharSequence text) {
		// Match positions are relative to text, so they are shifted by where text starts in
		// builder: with 5 chars already present, a match at 2..6 becomes 7..11.
		int offset = builder.length();
		builder.append(text);
		register();
		List<EmojiParser.EmojiMatch> matches = EmojiParser.getInstance().parse(getContext(), text, namePrefix());
		// A null result adds no spans and leaves the plain text.
		if (matches != null) {
			for (EmojiParser.EmojiMatch match : matches) {
				builder.setSpan(match.span, offset + match.start, offset + match.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return builder;
	}

	public void setEmojiText(CharSequence text) {
		// Null text is shown as empty text.
		setText(appendEmoji(new SpannableStringBuilder(), text == null ? "" : text));
	}
}
